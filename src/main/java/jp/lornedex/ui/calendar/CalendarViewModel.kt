/*
 * Fetches the dates between fromDate and toDate and keeps them in dates. Both onRefresh and
 * onRetryGetDates simply call getDates. The result is signalled on one of three LiveData: Unit on
 * success, an error string on an HTTP failure, and Unit on a transport failure.
 */
package jp.lornedex.ui.calendar

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData

import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.DateListResponse
import jp.lornedex.remote.model.response.DateModel
import jp.lornedex.ui.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendarViewModel : BaseViewModel(), LifecycleObserver {

    val dates = ArrayList<DateModel>()

    val onFinishedAPIGetDate = MediatorLiveData<Unit>()

    val onFailedAPIGetDate = MediatorLiveData<String>()

    val onAPIGetDateFailure = MediatorLiveData<Unit>()

    /**
     * Sent exactly as they are set when getDates runs, so callers assign both before fetching.
     */
    var fromDate = ""

    var toDate = ""

    fun onRefresh(context: Context) {
        getDates(context)
    }

    fun onRetryGetDates(context: Context) {
        getDates(context)
    }

    fun getDates(context: Context) {
        DataModule.eventApiRepository.getDates(fromDate, toDate)
            .enqueue(object : Callback<DateListResponse> {
                override fun onFailure(call: Call<DateListResponse>, t: Throwable) {
                    onAPIGetDateFailure.postValue(Unit)
                }

                override fun onResponse(
                    call: Call<DateListResponse>,
                    response: Response<DateListResponse>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with a null body keeps the old dates, yet still
                        // signals success.
                        response.body()?.let {
                            // Clearing first means a refresh replaces the list rather than
                            // duplicating entries.
                            dates.clear()
                            dates.addAll(it.dates)
                        }
                        onFinishedAPIGetDate.postValue(Unit)
                    } else {
                        onFailedAPIGetDate.postValue(context.getString(R.string.api_fail))
                    }
                }
            })
    }
}
