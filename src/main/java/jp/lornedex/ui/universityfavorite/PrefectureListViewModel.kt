/*
 * Holds the screen's region, its prefectures and the chosen favourite universities, with three
 * LiveData fields used as one-shot signals between the adapters and the activity. As a view model,
 * it keeps these lists across activity recreation.
 */
package jp.lornedex.ui.universityfavorite

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.brightcove.player.network.HttpService
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseViewModel

class PrefectureListViewModel : BaseViewModel(), LifecycleObserver {
    lateinit var region: Region
    val prefectures = ArrayList<Prefecture>()
    val favoriteUniversities = ArrayList<University>()

    val onFavoriteUniversityUpdate = MutableLiveData<Unit>()
    val onClickPrefectureItem = MutableLiveData<Prefecture>()
    val onDeleteUniversityItem = MutableLiveData<University>()

    fun getPrefecture(context: Context, region: Region) {
        // Parses every prefecture in the bundled JSON resource and keeps those whose region equals
        // the region's id; addAll appends, so a second call duplicates the entries.
        val rawResource = context.resources.openRawResource(R.raw.prefecture)

        val prefecturesAll = Gson().fromJson(
            HttpService.inputStreamToString(rawResource),
            Array<Prefecture>::class.java
        ).toList()

        prefectures.addAll(prefecturesAll.filter {
            it.region == region.id
        })
    }
}
