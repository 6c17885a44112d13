/*
 * Loads competitions through a Retrofit call, keeps them in a list sorted by nameKana, and reports
 * each stage through LiveData signals. A network failure sets the inherited onAPIFailure, and a
 * non-successful HTTP status sets onFailedAPIGetCompetition. The list is cleared and refilled in
 * place, so an adapter holding a reference to it sees the new rows after a notify.
 * onClickedCompetitionItem carries taps from the adapter to the fragment.
 */
package jp.lornedex.ui.search.searchcompetition

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.CompetitionResponse
import jp.lornedex.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchCompetitionViewModel : BaseViewModel(), LifecycleObserver {

    val competitions: ArrayList<Competition> = arrayListOf()
    val onStartRefreshAPI = MutableLiveData<Unit>()
    val onFinishedAPIGetCompetition = MutableLiveData<Unit>()
    val onFailedAPIGetCompetition = MutableLiveData<Unit>()
    val onClickedCompetitionItem = MutableLiveData<Competition>()

    fun fetchCompetitions() {
        // setValue is used, so fetchCompetitions must be called on the main thread.
        onStartRefreshAPI.value = Unit
        val call = DataModule.productRepository.getCompetition()
        call.enqueue(object : Callback<CompetitionResponse> {
            override fun onFailure(call: Call<CompetitionResponse>, t: Throwable) {
                onAPIFailure.value = Unit
            }

            override fun onResponse(
                call: Call<CompetitionResponse>,
                response: Response<CompetitionResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body leaves the old list unchanged, yet
                    // completion is still signalled.
                    response.body()?.let {
                        competitions.clear()
                        competitions.addAll(it.competitions)
                        // The list is sorted before completion is signalled, so the refresh
                        // triggered by the observer already shows the sorted order.
                        sortCompetitionList()
                    }
                    onFinishedAPIGetCompetition.value = Unit
                } else {
                    onFailedAPIGetCompetition.value = Unit
                }
            }
        })
    }

    fun onRetryGetCompetitions() {
        fetchCompetitions()
    }

    fun sortCompetitionList() {
        // Lists of zero or one item are already in order.
        if (competitions.size > 1) {
            competitions.sortBy { it.nameKana }
        }
    }
}
