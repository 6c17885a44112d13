/*
 * Holds a search screen's filter state and loads the competition, tournament and university lists
 * that the filters choose from. Each loader clears its done flag and enqueues an asynchronous
 * Retrofit call. A successful response sets the flag and publishes the body's list through
 * LiveData, while failures are signalled as Unit events on separate LiveData. Two parallel sets of
 * fields exist: selected* and selecting*. Only the selected* set is reset by clearSearchCondition,
 * so the two can diverge.
 */
package jp.lornedex.ui.search

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.SORT
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.CompetitionResponse
import jp.lornedex.remote.model.response.EventListResponse
import jp.lornedex.remote.model.response.MovieType
import jp.lornedex.remote.model.response.MovieTypeFilter
import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.Tournament
import jp.lornedex.remote.model.response.TournamentListResponse
import jp.lornedex.remote.model.response.University
import jp.lornedex.remote.model.response.UniversityResponse
import jp.lornedex.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchViewModel: BaseViewModel(), LifecycleObserver {
    val onDoSearchAPI = MediatorLiveData<Unit>()
    val totalArchiveItem = MediatorLiveData<Int>()
    val totalPostedItem = MediatorLiveData<Int>()
    val allUniversityList = MutableLiveData<List<University>>()
    val allCompetitionList = MutableLiveData<List<Competition>>()
    val eventListResponse = MutableLiveData<EventListResponse>()
    val onFailedAPI = MediatorLiveData<Unit>()
    val onAPIGetCompetitionFailure = MediatorLiveData<Unit>()
    val onAPIGetUniversityFailure = MediatorLiveData<Unit>()
    val tournamentList = MutableLiveData<List<Tournament>>()
    /**
     * Each flag is false while its request is pending or after it failed, and true only after a
     * successful response, even if that response had no body.
     */
    var isDoneGetTournament = false
    var isDoneGetCompetition = false
    var isDoneGetUniversity = false
    lateinit var selectedPrefecture: Prefecture
    lateinit var selectedRegion: Region
    var isAllMovieTypeWithoutLive: Boolean = false
    var contentTypes: String? = null
    var movieTypes: String? = null

    var selectedUniversity: University? = null
    var selectedCompetition: Competition? = null
    var selectedYear: Int? = null
    var selectedTournament: Tournament? = null
    var selectedMultiAngle: Int? = null
    var selectedMovieTypeFilter: String? = null

    /**
     * Nothing in this class reads or resets these fields, so they keep their values across
     * clearSearchCondition.
     */
    var selectingUniversity: University? = null
    var selectingCompetition: Competition? = null
    var selectingYear: Int? = null
    var selectingTournament: Tournament? = null
    var selectingMultiAngle: Int? = null
    var selectingMovieTypeFilter: String? = null

    var selectedMovieTab: Int = MovieTypeTab.TAB_ARCHIVE.value

    var handledSearchDetailDeeplink = false
    var sort: String? = null

    /**
     * Both filter fields start at ALL and the sort at DESC. Those are the values the screen begins
     * with before any choice is made.
     */
    init {
        selectedMovieTypeFilter = MovieTypeFilter.ALL.value
        selectingMovieTypeFilter = MovieTypeFilter.ALL.value
        sort = SORT.DESC.value
    }

    /**
     * movieTypes is set to the ALL filter value rather than null. selectedMovieTypeFilter,
     * selectedMovieTab, sort and the selecting* fields are left as they are.
     */
    fun clearSearchCondition() {
        selectedUniversity = null
        selectedCompetition = null
        selectedYear = null
        selectedTournament = null
        movieTypes = MovieTypeFilter.ALL.value
        selectedMultiAngle = null
        isAllMovieTypeWithoutLive = false
    }

    fun getCompetitions() {
        isDoneGetCompetition = false
        DataModule.productRepository.getCompetition()
            .enqueue(object : Callback<CompetitionResponse> {
                // Retrofit on Android delivers callbacks on the main thread, which is why the
                // lists are assigned with value here rather than posted.
                override fun onResponse(call: Call<CompetitionResponse>, response: Response<CompetitionResponse>) {
                    if (response.isSuccessful) {
                        isDoneGetCompetition = true
                        // A null body leaves the previous list in place while the done flag is
                        // already true.
                        response.body()?.let {
                            allCompetitionList.value = it.competitions
                        }
                        Log.d("HomeViewModel", "get Competition api Successful")
                    } else {
                        // A non-2xx status goes to the shared onFailedAPI event, but a transport
                        // failure goes to the competition-specific event. An observer of one does
                        // not see the other.
                        onFailedAPI.postValue(Unit)
                        Log.d("HomeViewModel", "get Competition api Unsuccessful")
                    }
                }

                override fun onFailure(call: Call<CompetitionResponse>, t: Throwable) {
                    Log.d("HomeViewModel", "get Competition api onFailure")
                    onAPIGetCompetitionFailure.postValue(Unit)
                }

            })

    }

    fun getTournaments() {
        isDoneGetTournament = false
        // All four filter arguments are null, so the request carries no narrowing conditions.
        DataModule.productRepository.getTournamentList(null, null, null, null)
            .enqueue(object : Callback<TournamentListResponse> {
                override fun onResponse(
                    call: Call<TournamentListResponse>,
                    response: Response<TournamentListResponse>
                ) {
                    // An unsuccessful status raises no event here, and the done flag stays false.
                    if (response.isSuccessful) {
                        isDoneGetTournament = true
                        response.body()?.let {
                            // A missing tournaments field becomes an empty list, so observers
                            // receive an empty list instead of null.
                            tournamentList.value = it.tournaments ?: mutableListOf()
                        }
                    }
                }

                override fun onFailure(call: Call<TournamentListResponse>, t: Throwable) {
                    // Failures of this request are not reported.
                }

            })
    }

    fun getUniversities() {
        isDoneGetUniversity = false
        DataModule.productRepository.getUniversity().enqueue(object : Callback<UniversityResponse> {
            override fun onResponse(call: Call<UniversityResponse>, response: Response<UniversityResponse>) {
                if (response.isSuccessful) {
                    isDoneGetUniversity = true
                    response.body()?.let {
                        allUniversityList.value = it.universities
                    }
                    Log.d("HomeViewModel", "get University api Successful")
                } else {
                    // Shares onFailedAPI with the competition loader, so an observer cannot tell
                    // which request returned the error status.
                    onFailedAPI.postValue(Unit)
                    Log.d("HomeViewModel", "get University api Unsuccessful")
                }
            }

            override fun onFailure(call: Call<UniversityResponse>, t: Throwable) {
                Log.d("HomeViewModel", "get University api onFailure")
                onAPIGetUniversityFailure.postValue(Unit)
            }

        })
    }

    /**
     * Computed on every read from selectedMovieTab, so it follows later tab changes without being
     * stored.
     */
    val isSelectingArchiveMovieTab: Boolean get() {
        return selectedMovieTab == MovieTypeTab.TAB_ARCHIVE.value
    }

    /**
     * Matches the raw string against each MovieType value in text form; null or any unmatched
     * string falls through to ALL. For example, the string of MovieType.FULL_MATCH.value selects
     * the FULL_MATCH filter.
     */
    fun setSelectedMovieTypeFilerByValue(value: String?) {
        when (value) {
            MovieType.MISSED.value.toString() -> selectedMovieTypeFilter =
                MovieTypeFilter.MISSED.value
            MovieType.FULL_MATCH.value.toString() -> selectedMovieTypeFilter =
                MovieTypeFilter.FULL_MATCH.value
            MovieType.HIGH_LITE.value.toString() -> selectedMovieTypeFilter =
                MovieTypeFilter.HIGHLIGHT.value
            // Matches only this exact comma-joined text in the order ARCHIVE, HIGH_LITE, MISSED
            // with no spaces. A different order or added spaces lands in the else branch and gives
            // ALL. A lone HIGH_LITE value never reaches this branch because the earlier case
            // matches it first.
            listOf(
                MovieType.ARCHIVE.value.toString(),
                MovieType.HIGH_LITE.value.toString(),
                MovieType.MISSED.value.toString()
            ).joinToString (separator = ",") -> selectedMovieTypeFilter = MovieTypeFilter.SPECIAL.value
            else -> selectedMovieTypeFilter = MovieTypeFilter.ALL.value
        }
    }
}
