/*
 * Loads the full university list from the repository, keeps only the chosen prefecture's entries
 * sorted by nameKana, and reports progress through Unit events. A caller sets prefecture and then
 * calls getUniversities. The start event is posted at once. When the callback runs it posts
 * onAPIFailure from BaseViewModel for a failed call, onFailedAPIGetUniversity for a non-success
 * status, or onFinishedAPIGetUniversity after the list is refilled. universities is the list
 * object the adapter displays, so it is changed in place and never replaced.
 */
package jp.lornedex.ui.search.searchuniversity

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.University
import jp.lornedex.remote.model.response.UniversityResponse
import jp.lornedex.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UniversitySearchListViewModel : BaseViewModel(), LifecycleObserver {
    val universities = arrayListOf<University>()
    /**
     * Matched by entityId to set isSelected on fetched universities; this class only reads it.
     */
    val favoriteUniversities = arrayListOf<University>()
    /**
     * Must be assigned before a getUniversities response is handled, since the handler reads its
     * code.
     */
    lateinit var prefecture: Prefecture

    fun onRetryGetUniversities() {
        getUniversities()
    }

    val onStartRefreshAPI = MediatorLiveData<Unit>()
    val onFinishedAPIGetUniversity = MediatorLiveData<Unit>()
    val onFailedAPIGetUniversity = MediatorLiveData<Unit>()
    val onClickedUniversityItem = MediatorLiveData<University>()

    fun sortUniversityList() {
        // Lists of zero or one item skip sorting. sortBy is stable, so universities with equal
        // nameKana keep their response order.
        if (universities.size > 1) universities.sortBy { it.nameKana }
    }

    fun getUniversities() {
        onStartRefreshAPI.postValue(Unit)
        DataModule.productRepository.getUniversity().enqueue(object :
            Callback<UniversityResponse> {
            override fun onFailure(call: Call<UniversityResponse>, t: Throwable) {
                Log.d("UniversitySearchListViewModel", "get University api onFailure")
                onAPIFailure.postValue(Unit)
            }

            override fun onResponse(
                call: Call<UniversityResponse>,
                response: Response<UniversityResponse>
            ) {
                if (response.isSuccessful) {
                    val universityResponse = response.body()
                    // If the response holds three universities and two match prefecture.code, the
                    // list ends with those two, ordered by nameKana.
                    universityResponse?.universities?.let { listUniversity ->
                        universities.clear()
                        // Keep only the chosen prefecture's universities, marking those already in favorites
                        listUniversity.forEach { university ->
                            if (university.prefectureCode == prefecture.code) {
                                if (favoriteUniversities.any { favorite -> (favorite.entityId == university.entityId) })
                                    university.isSelected = true
                                universities.add(university)
                            }
                        }
                        sortUniversityList()
                    }
                    // Posted even when the body or its list is null; in that case the previous
                    // contents stay.
                    onFinishedAPIGetUniversity.postValue(Unit)
                    Log.d("UniversitySearchListViewModel", "get University api Successful")
                } else {
                    onFailedAPIGetUniversity.postValue(Unit)
                    Log.d("UniversitySearchListViewModel", "get University api Unsuccessful")
                }
            }
        })
    }
}
