/*
 * Loads the competitions a user can pick as favourites and keeps them ordered by nameKana.
 * getCompetitions first signals onStartRefreshAPI and then fetches the list asynchronously. Each
 * returned competition whose id is already in favoriteCompetitions is marked selected, and every
 * returned item is appended to competitions before the whole list is sorted and
 * onFinishedAPIGetCompetition fires. A non-2xx reply signals onFailedAPIGetCompetition, and a
 * transport failure signals the inherited onAPIFailure. favoriteCompetitions must be filled before
 * the fetch, because selection is only marked as results arrive.
 */
package jp.lornedex.ui.competitionfavorite

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.CompetitionResponse
import jp.lornedex.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectFavoriteCompetitionViewModel : BaseViewModel(), LifecycleObserver {

    /**
     * Each successful fetch appends to this list rather than replacing it. The items are shared
     * objects whose isSelected flag is changed in place.
     */
    var competitions = arrayListOf<Competition>()
    /**
     * Matched against fetched items by id, not by object identity.
     */
    var favoriteCompetitions = arrayListOf<Competition>()

    val onStartRefreshAPI = MutableLiveData<Unit>()
    val onFinishedAPIGetCompetition = MutableLiveData<Unit>()
    val onFailedAPIGetCompetition = MutableLiveData<Unit>()

    val onCheckedChange = MutableLiveData<Competition>()
    val onDeleteItem = MutableLiveData<Competition>()

    /**
     * Runs the whole fetch again, including the start signal, and appends the new results.
     */
    fun onRetryGetCompetitions() {
        getCompetitions()
    }

    fun sortCompetitionList() {
        if (competitions.size > 1) {
            // compareValues puts a null nameKana first, so [null, "b", "a"] becomes [null, "a",
            // "b"]. Equal keys keep their order because the sort is stable.
            competitions.sortWith(Comparator { item1, item2 -> compareValues(item1.nameKana, item2.nameKana) })
        }
    }

    /**
     * Clears every item with a matching id, so the argument only needs the right id and need not
     * be an object from this list.
     */
    fun unSelectCompetition(competition: Competition){
        for (item in competitions) {
            if (item.id == competition.id) {
                item.isSelected = false
            }
        }
    }

    fun getCompetitions() {
        onStartRefreshAPI.value = Unit
        DataModule.productRepository.getCompetition()
            .enqueue(object : Callback<CompetitionResponse> {
                override fun onFailure(call: Call<CompetitionResponse>, t: Throwable) {
                    Log.d(TAG, "get Competition api onFailure")
                    onAPIFailure.value = Unit
                }

                override fun onResponse(
                    call: Call<CompetitionResponse>,
                    response: Response<CompetitionResponse>
                ) {
                    if (response.isSuccessful) {
                        // A successful reply with a null body adds nothing but still signals
                        // finished below.
                        response.body()?.let { body ->
                            // Mark competitions that are already favorites as selected
                            for (item in body.competitions) {
                                if (favoriteCompetitions.any { competition -> competition.id == item.id }) {
                                    item.isSelected = true
                                }
                                competitions.add(item)
                            }

                            // Sorting after appending orders old and new items together.
                            sortCompetitionList()
                        }
                        onFinishedAPIGetCompetition.value = Unit
                        Log.d(TAG, "get Competition api Successful")
                    } else {
                        onFailedAPIGetCompetition.value = Unit
                        Log.d(TAG, "get Competition api Unsuccessful")
                    }
                }
            })
    }

    companion object {

        private val TAG = SelectFavoriteCompetitionViewModel::class.java.simpleName
    }

}
