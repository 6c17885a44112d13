/*
 * Loads one month's event archives from the event-calendar endpoint one page at a time and shows
 * the growing list through eventListResponse. The month comes from dateModel. onRefresh sets the
 * offset to zero, onLoadMore moves it forward by limit, and onRetry sends it again unchanged. The
 * Retrofit callback then runs asynchronously: a zero offset replaces the list and any other offset
 * adds to it. isLoadingData and isFullData record whether a request is in flight and whether the
 * server total has been reached.
 */
package jp.lornedex.ui.calendar

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.GetEventCalendarRequest
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.DateModel
import jp.lornedex.remote.model.response.EventListResponse
import jp.lornedex.ui.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendarListViewModel : BaseViewModel(), LifecycleObserver {

    /**
     * Must be assigned before any public call, because getEventList reads its year and month, and
     * an unassigned lateinit throws when read.
     */
    lateinit var dateModel: DateModel

    val eventListResponse = MutableLiveData<List<Archive>>()

    /**
     * Holds every page received so far, and this same list object is what gets posted to
     * eventListResponse each time.
     */
    val archives = ArrayList<Archive>()

    var isFullData = false

    /**
     * A single request object is reused for every call, so offset and limit carry over from one
     * page to the next.
     */
    val getEventCalendarRequest =
        GetEventCalendarRequest()

    val onStartRefreshAPI = MediatorLiveData<Unit>()

    val onStartLoadMoreAPI = MediatorLiveData<Unit>()

    val onFailedAPIGetEventList = MediatorLiveData<String>()

    val onAPIGetEventListFailure = MediatorLiveData<Unit>()

    var isLoadingData = false

    private fun getEventList(context: Context) {
        // Set before enqueueing and cleared in both callbacks, so it is true only while a call is
        // pending.
        isLoadingData = true
        getEventCalendarRequest.year = dateModel.year.toString()
        getEventCalendarRequest.month = dateModel.month.toString()
        DataModule.productRepository.getEventCalendar(getEventCalendarRequest)
            .enqueue(object : Callback<EventListResponse> {
                override fun onFailure(call: Call<EventListResponse>, t: Throwable) {
                    isLoadingData = false
                    onAPIGetEventListFailure.postValue(Unit)
                }

                override fun onResponse(
                    call: Call<EventListResponse>,
                    response: Response<EventListResponse>
                ) {
                    isLoadingData = false
                    if (response.isSuccessful) {
                        response.body()?.archives?.let {
                            // Offset zero means the first page or a refresh, so earlier pages are
                            // dropped. At any other offset the new items are added after the ones
                            // already held.
                            if (getEventCalendarRequest.offset == 0) {
                                archives.clear()
                            }
                            archives.addAll(it)
                            eventListResponse.postValue(archives)
                        }
                        // Everything is loaded once the local count matches the server's total
                        isFullData =
                            archives.size == response.body()?.lines
                    } else {
                        // Covers non-2xx responses. Transport errors go to
                        // onAPIGetEventListFailure instead, so observers can tell the two apart.
                        onFailedAPIGetEventList.postValue(context.getString(R.string.api_fail))
                    }
                }
            })
    }

    fun onLoadMore(context: Context) {
        onStartLoadMoreAPI.postValue(Unit)
        // Advanced before the response arrives. For example, offset 20 with limit 20 becomes 40,
        // and stays 40 if that call fails.
        getEventCalendarRequest.offset = getEventCalendarRequest.offset + getEventCalendarRequest.limit
        getEventList(context)
    }

    fun onRefresh(context: Context) {
        onStartRefreshAPI.postValue(Unit)
        isFullData = false
        getEventCalendarRequest.offset = 0
        getEventList(context)
    }

    fun onRetry(context: Context) {
        // Keeps the current offset, so the page that failed is requested again.
        onStartRefreshAPI.postValue(Unit)
        getEventList(context)
    }
}
