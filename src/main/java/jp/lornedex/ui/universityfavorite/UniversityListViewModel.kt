/*
 * Loads the universities of one prefecture from the product repository and keeps them in a list
 * sorted by nameKana, which the screen redraws when onUniversityUpdate fires. fetchUniversities
 * posts onStartRefreshAPI and enqueues the request. The callback then refills universities with
 * entries whose prefectureCode equals prefecture.code, and marks as selected those whose entityId
 * is also in favoriteUniversities. prefecture and favoriteUniversities must be filled before a
 * response arrives, because the callback reads both. Transport failures go to onAPIFailure and
 * non-success responses go to onFailedAPIGetUniversity.
 */
package jp.lornedex.ui.universityfavorite

import android.util.Log

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.University
import jp.lornedex.remote.model.response.UniversityResponse
import jp.lornedex.ui.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UniversityListViewModel : BaseViewModel(), LifecycleObserver {

    lateinit var prefecture: Prefecture
    lateinit var region: Region
    val universities: ArrayList<University> = arrayListOf()
    val favoriteUniversities: ArrayList<University> = arrayListOf()
    val onUniversityUpdate = MutableLiveData<Unit>()
    val onStartRefreshAPI = MutableLiveData<Unit>()
    val onFailedAPIGetUniversity = MutableLiveData<Unit>()

    val onCheckedUniversityChange = MutableLiveData<University>()
    val onDeleteUniversityItem = MutableLiveData<University>()

    fun onRetryGetUniversities() {
        fetchUniversities()
    }

    fun sortUniversityList() {
        // Lists of zero or one item are already in order, so the sort is skipped for them.
        if (universities.size > 1) {
            universities.sortWith(Comparator { o1, o2 ->
                compareValues(o1.nameKana, o2.nameKana)
            })
        }
    }

    fun unSelectUniversity(university: University) {
        // Every entry sharing the entityId is cleared, so duplicates are all unselected; an id
        // that is not in the list changes nothing.
        for (u in universities) {
            if (u.entityId == university.entityId) {
                u.isSelected = false
            }
        }
    }

    fun fetchUniversities() {
        onStartRefreshAPI.postValue(Unit)
        DataModule.productRepository.getUniversity().enqueue(object :
            Callback<UniversityResponse> {
            override fun onFailure(call: Call<UniversityResponse>, t: Throwable) {
                Log.d(
                    "UniversityListViewModel",
                    "get University api onFailure"
                )
                onAPIFailure.postValue(Unit)
            }

            override fun onResponse(
                call: Call<UniversityResponse>,
                response: Response<UniversityResponse>
            ) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        // Clearing first makes each successful fetch replace the list rather than
                        // append to it. A null body leaves the old list in place, yet
                        // onUniversityUpdate is still posted.
                        universities.clear()
                        for (u in data.universities) {
                            if (u.prefectureCode == prefecture.code) {
                                // Only a match sets isSelected to true; entries without one keep
                                // whatever isSelected the response gave them. For example, if
                                // favorites hold entityId 7 and the response has 7 and 9 in the
                                // prefecture, only 7 is marked.
                                if (favoriteUniversities.any { fu ->
                                        fu.entityId == u.entityId
                                    }) {
                                    u.isSelected = true
                                }
                                universities.add(u)
                            }
                        }
                        sortUniversityList()
                    }
                    onUniversityUpdate.postValue(Unit)
                    Log.d(
                        "UniversityListViewModel",
                        "get University api Successful"
                    )
                } else {
                    onFailedAPIGetUniversity.postValue(Unit)
                    Log.d(
                        "UniversityListViewModel",
                        "get University api Unsuccessful"
                    )
                }
            }

        })
    }
}
