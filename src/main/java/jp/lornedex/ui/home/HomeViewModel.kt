/*
 * Loads the home screen's data (ranking, top info, favorite universities and competitions, event
 * list) with asynchronous Retrofit calls and publishes each result through LiveData. getRanking,
 * getTopInfo and getFavoriteList run on every ON_RESUME of whatever lifecycle this is registered
 * with, and they can also be called directly. Network failures go to a per-call failure signal,
 * while non-successful HTTP responses all go to the shared onFailedAPI. The two favorite fetches
 * run independently, and each one recomputes favItemCount from its own new list plus the other's
 * current list. setSelectedFavorite stays inactive until both favorite fetches have succeeded
 * since they were last started.
 */
package jp.lornedex.ui.home

import android.app.Application
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MediatorLiveData

import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.GetEvenListRequest
import jp.lornedex.remote.model.request.SORT
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.CompetitionResponse
import jp.lornedex.remote.model.response.ContentType
import jp.lornedex.remote.model.response.EventListResponse
import jp.lornedex.remote.model.response.Image
import jp.lornedex.remote.model.response.MovieType
import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.remote.model.response.RankingReasponse
import jp.lornedex.remote.model.response.TopApiReasponse
import jp.lornedex.remote.model.response.University
import jp.lornedex.remote.model.response.UniversityResponse
import jp.lornedex.utill.ReproProfiels

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
	/**
	 * Each flag is cleared when its fetch starts and set only on a successful response, so it
	 * stays false after a failure until a retry succeeds.
	 */
	var isDoneGetCompetition: Boolean = false
	var isDoneGetUniversity: Boolean = false
	val rankingReasponse = MutableLiveData<RankingReasponse>()
	val topInfoResponse = MutableLiveData<TopApiReasponse>()
	val favoriteUniversityList = MutableLiveData<List<University>>()
	val favoriteCompetitionList = MutableLiveData<List<Competition>>()
	val eventListResponse = MutableLiveData<EventListResponse>()

	val selectedCompetition = MutableLiveData<Competition>()
	val selectedUniversity = MutableLiveData<University>()
	var favItemCount = MutableLiveData<Int>()
	var getEvenListRequest = GetEvenListRequest()
	val onFailedAPI = MediatorLiveData<Unit>()
	val onAPIGetEventListFailure = MediatorLiveData<Unit>()
	val onAPIGetRankingFailure = MediatorLiveData<Unit>()
	val onAPIGetTopInfoFailure = MediatorLiveData<Unit>()
	val onAPIGetCompetitionFailure = MediatorLiveData<Unit>()
	val onAPIGetUniversityFailure = MediatorLiveData<Unit>()
	var randomSecondImage = MutableLiveData<Image>()
	val onClickedTopBannerItem = MediatorLiveData<Image>()
	/**
	 * The archive tab is the default, so getEventList requests the non-posted movie types until
	 * the tab changes.
	 */
	var selectedMovieTab = MovieTypeTab.TAB_ARCHIVE.value
	val autoChangeBanner = MutableLiveData<Unit>()
	/**
	 * Fires once, 3 seconds after start, and does not repeat; restartAutoChangeBanner must be
	 * called again for each banner change.
	 */
	private val timerChangeBanner = object : CountDownTimer(3000, 3000) {
		override fun onFinish() {
			autoChangeBanner.postValue(Unit)
		}

		override fun onTick(millisUntilFinished: Long) {
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun getRanking() {
		DataModule.rankingApiRepository.getRanking()
			.enqueue(object : Callback<RankingReasponse> {
				override fun onFailure(call: Call<RankingReasponse>, t: Throwable) {
					Log.d("HomeViewModel", "get Ranking api onFailure")
					onAPIGetRankingFailure.postValue(Unit)
				}

				override fun onResponse(
					call: Call<RankingReasponse>,
					response: Response<RankingReasponse>
				) {
					if (response.isSuccessful) {
						rankingReasponse.postValue(response.body())
					} else {
						onFailedAPI.postValue(Unit)
					}
				}

			})
	}

	fun onRefresh() {
		getFavoriteList()
		getTopInfo()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun getTopInfo() {

		DataModule.productRepository.getTopInfo()
			.enqueue(object : Callback<TopApiReasponse> {
				override fun onFailure(call: Call<TopApiReasponse>, t: Throwable) {

					Log.d("HomeViewModel", "TopApiReasponse api onFailure")
					onAPIGetTopInfoFailure.postValue(Unit)
				}

				override fun onResponse(
					call: Call<TopApiReasponse>,
					response: Response<TopApiReasponse>
				) {
					if (response.isSuccessful) {
						topInfoResponse.postValue(response.body())
						// This is true when at least two live items have multi_angle 0. For
						// example, multi_angle values 0, 1, 0 give 2 and so true. A null body or
						// null live list counts as 0 and gives false.
						MyApplication.showGameChangeButton.value = (
							response.body()?.live?.filter { it.multi_angle == 0 }?.size ?: 0 >= 2
						)
					} else {
						onFailedAPI.postValue(Unit)

					}
				}

			})
	}

	/**
	 * The university tab takes priority. If no competition is selected and favorite universities
	 * exist, the first university is chosen when none is selected or when the selected entityId
	 * has left the list, and the method returns there. Otherwise, if no university is selected,
	 * the same rule picks a competition by id. For example, with university U selected and still
	 * listed, nothing changes; with only competition C selected and C removed, the first favorite
	 * competition replaces it.
	 */
	fun setSelectedFavorite() {
		//if tab competition isn't selected
		if (isDoneGetUniversity && isDoneGetCompetition) {
			if (selectedCompetition.value == null) {
				if (favoriteUniversityList.value?.size ?: 0 > 0) {
					if (selectedUniversity.value == null) {
						selectedUniversity.postValue(favoriteUniversityList.value?.get(0))
						// Returning here matters because postValue has not yet updated
						// selectedUniversity.value, so the competition block would otherwise see
						// null and also pick a competition.
						return
					} else if (selectedUniversity.value != null) {
						var isContain =
							favoriteUniversityList.value?.any { selectedUniversity.value?.entityId.equals(it.entityId) }
								?: false
						if (!isContain) {
							selectedUniversity.postValue(favoriteUniversityList.value?.get(0))
							return
						}
					}
				}

			}
			//if tab university is not selected
			if (selectedUniversity.value == null) {
				if (favoriteCompetitionList.value?.size ?: 0 > 0) {
					if (selectedCompetition.value == null) {
						selectedCompetition.postValue(favoriteCompetitionList.value?.get(0))
					} else if (selectedCompetition.value != null) {
						val isContain =
							favoriteCompetitionList.value?.any { selectedCompetition.value?.id.equals(it.id) }
								?: false
						if (!isContain) {
							selectedCompetition.postValue(favoriteCompetitionList.value?.get(0))
						}
					}
				}
			}
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun getFavoriteList() {
		// Reads the stored favorites that are reported below; the fetches read preferences again
		// when their responses arrive.
		val preferencesManager = PreferencesManager(getApplication<Application>())
		getCompetitions()
		getUniversities()
		ReproProfiels.sendFavUniversity(preferencesManager.getFavoriteUniversityList())
		ReproProfiels.sendFavCompetition(preferencesManager.getFavoriteCompetitionList())
	}

	private fun getUniversities() {
		// Clearing the flag first keeps setSelectedFavorite from acting on the previous list while
		// this request is in flight.
		isDoneGetUniversity = false
		DataModule.productRepository.getUniversity()
			.enqueue(object : Callback<UniversityResponse> {
				override fun onFailure(call: Call<UniversityResponse>, t: Throwable) {
					Log.d("HomeViewModel", "get University api onFailure")
					onAPIGetUniversityFailure.postValue(Unit)
				}

				override fun onResponse(
					call: Call<UniversityResponse>,
					response: Response<UniversityResponse>
				) {
					if (response.isSuccessful) {
						isDoneGetUniversity = true
						response.body()?.let { it ->
							val preferencesManager =
								PreferencesManager(getApplication<Application>())
							val universities = ArrayList<University>()
							val favoriteUniversityOrder = ArrayList<String>()

							// The stored comma-separated order wins when it is non-empty;
							// otherwise the stored favorite list's order is used.
							if (preferencesManager.favoriteUniversitiesOrder.isNotEmpty()) {
								favoriteUniversityOrder.addAll(preferencesManager.favoriteUniversitiesOrder.split(","))
							} else {
								preferencesManager.getFavoriteUniversityList()?.let {
									favoriteUniversityOrder.addAll(it.map { it.entityId })
								}
							}
							// Keeps only favorite IDs present in the server response, in stored
							// order. For example, order "u3,u1,u9" with the server returning u1
							// and u3 yields [u3, u1]. A repeated ID would be added twice.
							favoriteUniversityOrder.forEachIndexed { index, s ->
								it.universities.firstOrNull { s == it.entityId }?.let {
									universities.add(it)
								}
							}
							// Uses the competition list as it currently stands, so the count is
							// complete only once both responses have arrived, in either order.
							favItemCount.value = (favoriteCompetitionList.value?.size ?: 0) + universities.size
							favoriteUniversityList.value = universities
						}
						Log.d("HomeViewModel", "get University api Successful")
					} else {
						onFailedAPI.postValue(Unit)
						Log.d("HomeViewModel", "get University api Unsuccessful")
					}
				}

			})
	}

	private fun getCompetitions() {
		isDoneGetCompetition = false
		DataModule.productRepository.getCompetition()
			.enqueue(object : Callback<CompetitionResponse> {
				override fun onFailure(call: Call<CompetitionResponse>, t: Throwable) {
					Log.d("HomeViewModel", "get Competition api onFailure")
					onAPIGetCompetitionFailure.postValue(Unit)
				}

				override fun onResponse(
					call: Call<CompetitionResponse>,
					response: Response<CompetitionResponse>
				) {
					if (response.isSuccessful) {
						isDoneGetCompetition = true
						response.body()?.let { it ->
							val preferencesManager =
								PreferencesManager(getApplication<Application>())
							val competitions = ArrayList<Competition>()
							val favoriteCompetitionOrder = ArrayList<String>()

							// Same ordering rule as universities, keyed by competition id instead
							// of entityId.
							if (preferencesManager.favoriteCompetitionsOrder.isNotEmpty()) {
								favoriteCompetitionOrder.addAll(preferencesManager.favoriteCompetitionsOrder.split(","))
							} else {
								preferencesManager.getFavoriteCompetitionList()?.let {
									favoriteCompetitionOrder.addAll(it.map { it.id })
								}
							}
							favoriteCompetitionOrder.forEachIndexed { index, s ->
								it.competitions.firstOrNull { s == it.id }?.let {
									competitions.add(it)
								}
							}

							// Mirrors the university callback, so whichever response arrives last
							// sets the full count.
							val universityCount = favoriteUniversityList.value?.size ?: 0
							favItemCount.value = universityCount + competitions.size

							favoriteCompetitionList.value = competitions
						}

						Log.d("HomeViewModel", "get Competition api Successful")
					} else {
						onFailedAPI.postValue(Unit)

						Log.d("HomeViewModel", "get Competition api Unsuccessful")
					}
				}

			})
	}

	/**
	 * Mutates the shared request object, so any fields set elsewhere on getEvenListRequest carry
	 * over between calls. Only these four fields are overwritten here.
	 */
	fun getEventList() {

		// The posted tab requests only posted videos; any other tab value requests archive,
		// highlight and missed together as one comma-joined string.
		val contributorTypes = if (selectedMovieTab == MovieTypeTab.TAB_POSTED.value) {
			listOf(MovieType.POSTED_VIDEO.value.toString())
		} else {
			listOf(
				MovieType.ARCHIVE.value.toString(),
				MovieType.HIGH_LITE.value.toString(),
				MovieType.MISSED.value.toString()
			)
		}
		getEvenListRequest.movieTypes =
			contributorTypes.joinToString(",")

		getEvenListRequest.contentTypes =
			listOf(
				ContentType.HAS_CONTENT.value.toString(), ContentType.NO_CONTENT.value.toString()
			).joinToString(",")

		getEvenListRequest.limit = 5

		getEvenListRequest.sort = SORT.DESC.value

		DataModule.productRepository.getEventList(getEvenListRequest)
			.enqueue(object : Callback<EventListResponse> {
				override fun onFailure(call: Call<EventListResponse>, t: Throwable) {
					Log.d("HomeViewModel", "EventListResponse api onFailure")
					onAPIGetEventListFailure.postValue(Unit)
				}

				override fun onResponse(
					call: Call<EventListResponse>,
					response: Response<EventListResponse>
				) {
					if (response.isSuccessful) {
						eventListResponse.postValue(response.body())

					} else {
						onFailedAPI.postValue(Unit)
					}
				}

			})
	}

	/**
	 * Each retry simply reruns its fetch, including the done-flag reset for the favorite lists.
	 */
	fun onRetryGetUniversities() {
		getUniversities()
	}

	fun onRetryGetCompetitions() {
		getCompetitions()
	}

	fun onRetryGetEventList() {
		getEventList()
	}

	fun onRetryGetTopInfo() {
		getTopInfo()
	}

	fun onRetryGetRanking() {
		getRanking()
	}

	fun resetAutoChangeBanner() {
		timerChangeBanner.cancel()
	}

	fun restartAutoChangeBanner() {
		// Cancelling before start makes a restart during a running countdown begin a fresh
		// 3-second wait rather than queue a second one.
		resetAutoChangeBanner()
		timerChangeBanner.start()
	}
}
