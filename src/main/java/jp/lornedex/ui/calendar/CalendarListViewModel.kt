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

import v8.i_2

import wa.b_2
import wa.d_2
import wa.y_2

class CalendarListViewModel : BaseViewModel(), LifecycleObserver {

    lateinit var dateModel: DateModel

    val eventListResponse = MutableLiveData<List<Archive>>()

    val archives = ArrayList<Archive>()

    var isFullData = false

    val getEventCalendarRequest =
        GetEventCalendarRequest()

    val onStartRefreshAPI = MediatorLiveData<Unit>()

    val onStartLoadMoreAPI = MediatorLiveData<Unit>()

    val onFailedAPIGetEventList = MediatorLiveData<String>()

    val onAPIGetEventListFailure = MediatorLiveData<Unit>()

    var isLoadingData = false

    /**
     * Loads one page at the current offset; dateModel must be set first, or the lateinit read
     * throws.
     */
    private fun getEventList(context: Context) {
        // Cleared in both callbacks, so it is true only while a request is outstanding.
        isLoadingData = true
        getEventCalendarRequest.year = dateModel.year.toString()
        getEventCalendarRequest.month = dateModel.month.toString()
        DataModule.productRepository.getEventCalendar(getEventCalendarRequest)
            .s(object : d_2<EventListResponse> {
                override fun onFailure(call: b_2<EventListResponse>, t: Throwable) {
                    isLoadingData = false
                    onAPIGetEventListFailure.j(i_2.a)
                }

                override fun onResponse(
                    call: b_2<EventListResponse>,
                    response: y_2<EventListResponse>
                ) {
                    isLoadingData = false
                    if (response.a()) {
                        // A null archives list leaves the items untouched and emits nothing, yet
                        // isFullData is still recomputed; a null line count makes it false.
                        response.b?.archives?.let {
                            // Offset 0 marks a first page, so earlier items are replaced rather
                            // than appended.
                            if (getEventCalendarRequest.offset == 0) {
                                archives.clear()
                            }
                            archives.addAll(it)
                            eventListResponse.j(archives)
                        }
                        // Everything is loaded once the local count matches the server's total
                        isFullData =
                            archives.size == response.b?.lines
                    } else {
                        onFailedAPIGetEventList.j(context.getString(R.string.api_fail))
                    }
                }
            })
    }

    fun onLoadMore(context: Context) {
        onStartLoadMoreAPI.postValue(Unit)
        // Advances before requesting, e.g. limit 20 moves offset 0 to 20; after a failure onRetry
        // resends that same offset.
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
        onStartRefreshAPI.postValue(Unit)
        getEventList(context)
    }
}
