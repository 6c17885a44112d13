/*
 * Pages tournaments from the repository 20 at a time and collects them in tournaments. onRefresh
 * resets the offset to zero, onLoadMore moves it forward one page and onRetryGetTournaments
 * repeats the current page. Each of these fires its start signal and then calls fetchTournaments.
 * Filters from setCompetitionIds and setYear apply only to requests made after they are set.
 * Success ends with onFinishedAPIGetTournament, an error response with onFailedAPIGetTournament,
 * and a network failure with the inherited onAPIFailure.
 */
package jp.lornedex.ui.search.tournament

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Tournament
import jp.lornedex.remote.model.response.TournamentListResponse
import jp.lornedex.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TournamentListViewModel : BaseViewModel(), LifecycleObserver {

  var isLoadingData: Boolean = false
  var isFullData: Boolean = false

  val tournaments: ArrayList<Tournament> =
          ArrayList()
  val onStartRefreshAPI = MutableLiveData<Unit>()
  val onStartLoadMoreAPI = MutableLiveData<Unit>()
  val onFinishedAPIGetTournament = MutableLiveData<Unit>()
  val onFailedAPIGetTournament = MutableLiveData<Unit>()
  private val limit: Int = 20
  private var offset: Int = 0

  private var competitionIds: String? = null
  private var year: String? = null

  fun setCompetitionIds(competitionIds: String?) {
    this.competitionIds = competitionIds
  }

  fun setYear(year: String?) {
    this.year = year
  }

  fun onLoadMore() {
    onStartLoadMoreAPI.value = Unit
    // The offset moves before the request is made, so starting from 0 the next call asks for items
    // 20 to 39.
    offset += limit
    fetchTournaments()
  }

  fun onRefresh() {
    onStartRefreshAPI.value = Unit
    isFullData = false
    offset = 0
    fetchTournaments()
  }

  fun onRetryGetTournaments() {
    onStartRefreshAPI.value = Unit
    fetchTournaments()
  }

  fun fetchTournaments() {
    isLoadingData = true
    // The offset is captured here so the callback chooses between replacing and appending by the
    // page this request asked for, even if offset changes in the meantime.
    val requestOffset = offset
    val call = DataModule.productRepository.getTournamentList(competitionIds, year,  offset, limit)
    call.enqueue(
        object : Callback<TournamentListResponse> {
          override fun onFailure(
              call: Call<TournamentListResponse>,
              t: Throwable
          ) {
            isLoadingData = false
            onAPIFailure.value = Unit
          }

          override fun onResponse(
              call: Call<TournamentListResponse>,
              response: Response<TournamentListResponse>
          ) {
            isLoadingData = false
            if (response.isSuccessful) {
              val body = response.body()
              body?.tournaments?.let {
                // The first page replaces the list, later pages are appended
                if (requestOffset == 0) tournaments.clear()
                tournaments.addAll(it)
              }
              // With lines at 45, pages of 20, 20 and 5 bring the list to 45 and mark it full; a
              // null body leaves it false.
              isFullData = body != null && tournaments.size == body.lines
              onFinishedAPIGetTournament.value = Unit
            } else {
              onFailedAPIGetTournament.value = Unit
            }
          }
        })
  }
}
