/*
 * Loads a paged event list for search results and publishes it through LiveData. onRefresh,
 * onLoadMore and onRetry post a start signal, adjust the offset on the shared getEvenListRequest
 * and call getEventList, which sends it through DataModule.productRepository. A successful reply
 * replaces or extends archives and posts it to eventListResponse. An error status posts to
 * onFailedAPIGetEventList, and a transport failure posts to onAPIGetEventListFailure.
 * isLoadingData tracks whether a page is in flight, and isFullData tracks whether every line has
 * been loaded.
 */
package jp.lornedex.ui.search.searchresult

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData

import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.GetEvenListRequest
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.EventListResponse
import jp.lornedex.ui.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultViewModel : BaseViewModel(), LifecycleObserver {

    var isFullData: Boolean = false
    var isLoadingData: Boolean = false
    var totalItem: Int = 0

    val eventListResponse = MutableLiveData<List<Archive>>()

    var getEvenListRequest = GetEvenListRequest()

    /**
     * Rows gathered across pages; eventListResponse is handed this same list object on every page.
     */
    val archives: ArrayList<Archive> = ArrayList()

    val onStartRefreshAPI = MediatorLiveData<Unit>()
    val onStartLoadMoreAPI = MediatorLiveData<Unit>()

    val onFailedAPIGetEventList = MediatorLiveData<Unit>()
    val onAPIGetEventListFailure = MediatorLiveData<Unit>()

    private fun getEventList() {
        // Set before sending and cleared only by a current reply or a failure; a dropped stale
        // reply leaves it set for the newer request.
        isLoadingData = true
        // The request and offset this call is sent with, so its response is judged by them.
        val request = getEvenListRequest
        val offset = request.offset
        DataModule.productRepository.getEventList(getEvenListRequest).enqueue(object : Callback<EventListResponse> {

            override fun onResponse(call: Call<EventListResponse>, response: Response<EventListResponse>) {
                // A response to a request that a new search, refresh or load more has replaced
                // since is dropped, so old results are neither mixed in nor shown again.
                if (request !== getEvenListRequest || offset != request.offset) return
                isLoadingData = false

                when (response.isSuccessful) {
                    true -> {
                        totalItem = response.body()?.lines ?: 0
                        response.body()?.let { model ->
                            model.archives?.let { listEvent ->
                                // The first page replaces the list, later pages are appended
                                if (getEvenListRequest.offset == 0) {
                                    archives.clear()
                                }
                                archives.addAll(listEvent)
                                eventListResponse.value = archives
                            }
                        }
                        // With 45 lines and a limit of 20, pages of 20, 20 and 5 give sizes 20, 40
                        // and 45, and only the last sets this true. A reply with no body makes
                        // totalItem 0, so this is then true only while the list is empty.
                        isFullData = archives.size == totalItem
                    }
                    false -> {
                        onFailedAPIGetEventList.postValue(Unit)
                    }
                }
            }

            override fun onFailure(call: Call<EventListResponse>, t: Throwable) {
                isLoadingData = false
                onAPIGetEventListFailure.postValue(Unit)
            }
        })
    }

    fun onLoadMore() {
        onStartLoadMoreAPI.postValue(Unit)
        // The offset moves one page ahead before sending, so a limit of 20 goes 0, 20, 40.
        getEvenListRequest.offset += getEvenListRequest.limit
        getEventList()
    }

    fun onRefresh() {
        onStartRefreshAPI.postValue(Unit)
        isFullData = false
        // Offset 0 makes the reply clear archives instead of appending to it.
        getEvenListRequest.offset = 0
        getEventList()
    }

    fun onRetry() {
        onStartRefreshAPI.postValue(Unit)
        // Resends the request with its offset unchanged, so the same page is asked for again.
        getEventList()
    }
}
