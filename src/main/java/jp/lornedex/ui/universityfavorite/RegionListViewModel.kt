/*
 * Holds the state for the region and favourite-university pickers: regions read from a raw JSON
 * resource, universities fetched through the repository, and the user's favouriteUniversities.
 * fetchUniversities posts onStartRefreshAPI and enqueues the request. On success it rebuilds
 * universities, keeping only names that contain key and marking entries found in
 * favoriteUniversities as selected, then sorts them and posts onUniversityUpdate. Because of this,
 * key and favoriteUniversities must be set before the fetch for the filter and selection to apply.
 * The plain lists are changed in place, so observers of the update signals read them directly.
 */
package jp.lornedex.ui.universityfavorite

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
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

class RegionListViewModel : BaseViewModel(), LifecycleObserver {

    /**
     * getRegion appends to this list and never clears it.
     */
    val regions = ArrayList<Region>()
    val universities = ArrayList<University>()
    val favoriteUniversities = ArrayList<University>()
    val onUniversityUpdate = MediatorLiveData<Unit>()
    val onFavoriteUniversityUpdate = MediatorLiveData<Unit>()
    val onStartRefreshAPI = MediatorLiveData<Unit>()
    val onFailedAPIGetUniversity = MediatorLiveData<Unit>()
    val onClickRegionItem = MediatorLiveData<Region>()
    val onCheckedUniversityChange = MediatorLiveData<University>()
    val onDeleteUniversityItem = MediatorLiveData<University>()
    /**
     * Substring filter on university names. It is read only inside the fetch callback, so a change
     * shows only after fetchUniversities runs again.
     */
    var key = ""

    fun getRegion(context: Context){
        // Reads the raw resource as one string, which Gson then parses into an array of Region.
        val json = HttpService.inputStreamToString(context.resources.openRawResource(R.raw.region))
        val regionArray = Gson().fromJson(json, Array<Region>::class.java)
        regions.addAll(regionArray.toMutableList())
    }

    fun onRetryGetUniversities() {
        fetchUniversities()
    }

    fun sortUniversityList() {
        // Lists of zero or one entries are already in order, so no sort is needed.
        if (universities.size <= 1) return
        // Sorts in place by nameKana. The sort is stable, so entries with equal nameKana keep
        // their response order.
        universities.sortBy { it.nameKana }
    }

    /**
     * Clears isSelected on every entry with a matching entityId. favoriteUniversities itself is
     * left unchanged.
     */
    fun unSelectUniversity(university: University) {
        universities.forEach {
            if (it.entityId == university.entityId) it.isSelected = false
        }
    }

    fun fetchUniversities() {
        onStartRefreshAPI.postValue(Unit)
        DataModule.productRepository.getUniversity().enqueue(object: Callback<UniversityResponse> {
            override fun onFailure(call: Call<UniversityResponse>, t: Throwable) {
                Log.d("RegionListViewModel", "get University api onFailure")
                // Transport failures are signalled through onAPIFailure, while HTTP error codes go
                // to onFailedAPIGetUniversity, so observers can tell the two apart.
                onAPIFailure.postValue(Unit)
            }

            override fun onResponse(call: Call<UniversityResponse>, response: Response<UniversityResponse>) {
                if (response.isSuccessful) {
                    // If the body is null, universities keeps its old contents, yet
                    // onUniversityUpdate is still posted.
                    response.body()?.let { responseModel ->
                        universities.clear()
                        responseModel.universities.forEach { university ->
                            // An empty key matches every university
                            if (university.name.contains(key) || key.isEmpty()) {
                                // Example: favourites hold entityId 5, and with an empty key the
                                // response contains ids 5 and 7. Entry 5 is marked selected and
                                // entry 7 is added unmarked.
                                favoriteUniversities.find { it.entityId == university.entityId}?.let {
                                    university.isSelected = true
                                }
                                universities.add(university)
                            }
                        }
                        sortUniversityList()
                    }
                    onUniversityUpdate.postValue(Unit)
                    Log.d("RegionListViewModel", "get University api Successful")
                } else {
                    onFailedAPIGetUniversity.postValue(Unit)
                    Log.d("RegionListViewModel", "get University api Unsuccessful")
                }
            }

        })
    }


}
