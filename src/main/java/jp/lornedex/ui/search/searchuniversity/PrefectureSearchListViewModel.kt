/*
 * Loads prefectures from a bundled JSON resource and keeps those of one region. The list instance
 * never changes, so an adapter holding it sees each refill. Taps on items are passed out through
 * onClickPrefectureItem.
 */
package jp.lornedex.ui.search.searchuniversity

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.brightcove.player.network.HttpService
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.ui.BaseViewModel

class PrefectureSearchListViewModel: BaseViewModel(), LifecycleObserver {
    val prefectures = arrayListOf<Prefecture>()
    val onClickPrefectureItem = MutableLiveData<Prefecture>()

    /**
     * Reads and parses the whole file on each call, then clears the list before adding, so repeat
     * calls don't duplicate rows. For example, a region with id 3 keeps only prefectures whose
     * region is 3.
     */
    fun getPrefecture(context: Context, region: Region) {
        val rawResource = context.resources.openRawResource(R.raw.prefecture)
        val json = HttpService.inputStreamToString(rawResource)
        val allPrefectures = Gson().fromJson(json, Array<Prefecture>::class.java).asList()
        prefectures.clear()
        val prefectureFilter = allPrefectures.filter { it.region == region.id }
        prefectures.addAll(prefectureFilter)
    }
}
