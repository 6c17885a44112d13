/*
 * Loads regions from a bundled raw JSON resource and fetches universities from a remote call.
 * Universities are kept only when their name contains key, then sorted by kana name. Both lists
 * are filled in place, and MutableLiveData signals tell observers when loading starts, finishes or
 * fails. Set key before calling fetchUniversities, because filtering happens only when the
 * response arrives.
 */
package jp.lornedex.ui.search.searchuniversity

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.brightcove.player.network.HttpService
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.University
import jp.lornedex.remote.model.response.UniversityResponse
import jp.lornedex.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegionSearchListViewModel : BaseViewModel(), LifecycleObserver {

    /**
     * Cleared and refilled in place on each successful response, so an adapter holding this same
     * instance sees the new contents.
     */
    val universities = ArrayList<University>()
    val onStartRefreshAPI = MutableLiveData<Unit>()
    val onFinishedAPIGetUniversity = MutableLiveData<Unit>()
    val onFailedAPIGetUniversity = MutableLiveData<Unit>()
    val onClickedUniversityItem = MutableLiveData<University>()
    /**
     * A case-sensitive substring match on each name, so "Hill" keeps "North Hill" but not "north
     * hill".
     */
    var key: String = ""

    val regions = ArrayList<Region>()
    val onClickRegionItem = MutableLiveData<Region>()

    /**
     * Runs on the caller's thread and replaces all previous regions with the parsed JSON array.
     */
    fun getRegion(context: Context) {
        val resources: Resources = context.resources
        val jsonString = HttpService.inputStreamToString(resources.openRawResource(R.raw.region))
        val gson = Gson()

        regions.clear()
        regions.addAll(gson.fromJson(jsonString, Array<Region>::class.java).toList())
    }

    fun onRetryGetUniversities() {
        fetchUniversities()
    }

    fun sortUniversityList() {
        // Lists of zero or one element are already in order.
        if (universities.size > 1) {
            // sortBy is stable, so universities with equal kana keep the order of the response.
            universities.sortBy {
                it.nameKana
            }
        }
    }

    fun fetchUniversities() {
        // Set before the request is queued, so observers can show loading first.
        onStartRefreshAPI.value = Unit

        DataModule.productRepository.getUniversity().enqueue(object : Callback<UniversityResponse> {
            override fun onFailure(call: Call<UniversityResponse>, t: Throwable) {
                Log.d("RegionListViewModel", "get University api onFailure")
                // Transport or parse failures use onAPIFailure, while responses outside the
                // 200–299 range use onFailedAPIGetUniversity.
                onAPIFailure.value = Unit
            }

            override fun onResponse(
                call: Call<UniversityResponse>,
                response: Response<UniversityResponse>,
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // A null body skips this block, so the previous list stays but the
                        // finished signal still fires.
                        universities.clear()
                        // An empty key keeps every university
                        for(university in body.universities){
                            if(university.name.contains(key) || key.isEmpty()){
                                universities.add(university)
                            }
                        }
                        sortUniversityList()
                    }

                    onFinishedAPIGetUniversity.value = Unit
                    Log.d("RegionListViewModel", "get University api Successful")
                } else {
                    onFailedAPIGetUniversity.value = Unit
                    Log.d("RegionListViewModel", "get University api Unsuccessful")
                }
            }
        })
    }
}
