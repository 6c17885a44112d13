/*
 * Holds the two favorite lists for FavoriteActivity, which replaces them wholesale when the Intent
 * data or selection results arrive.
 */
package jp.lornedex.ui.favorite

import androidx.lifecycle.LifecycleObserver
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseViewModel

/**
 * お気に入り設定画面のViewModel。
 */
class FavoriteViewModel : BaseViewModel(), LifecycleObserver {
    var favoriteCompetitions = ArrayList<Competition>()
    var favoriteUniversities = ArrayList<University>()
}
