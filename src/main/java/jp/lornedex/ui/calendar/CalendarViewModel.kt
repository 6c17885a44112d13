package jp.lornedex.ui.calendar

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData

import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.DateListResponse
import jp.lornedex.remote.model.response.DateModel
import jp.lornedex.ui.BaseViewModel

import v8.i_2

import wa.b_2
import wa.d_2
import wa.y_2

class CalendarViewModel : BaseViewModel(), LifecycleObserver {

    val dates = ArrayList<DateModel>()

    val onFinishedAPIGetDate = MediatorLiveData<Unit>()

    val onFailedAPIGetDate = MediatorLiveData<String>()

    val onAPIGetDateFailure = MediatorLiveData<Unit>()

    var fromDate = ""

    var toDate = ""

    fun onRefresh(context: Context) {
        getDates(context)
    }

    fun onRetryGetDates(context: Context) {
        getDates(context)
    }

    fun getDates(context: Context) {
        // fromDate and toDate are read when the call is made, so set them beforehand.
        DataModule.eventApiRepository.getDates(fromDate, toDate)
            .s(object : d_2<DateListResponse> {
                // Transport failures carry no message; unsuccessful responses report the api_fail
                // string instead.
                override fun onFailure(call: b_2<DateListResponse>, t: Throwable) {
                    onAPIGetDateFailure.j(i_2.a)
                }

                override fun onResponse(
                    call: b_2<DateListResponse>,
                    response: y_2<DateListResponse>
                ) {
                    if (response.a()) {
                        // A null body keeps the previous dates, yet onFinishedAPIGetDate still
                        // fires.
                        response.b?.let {
                            // Cleared first so repeated refreshes replace the list instead of
                            // duplicating entries.
                            dates.clear()
                            dates.addAll(it.dates)
                        }
                        onFinishedAPIGetDate.j(i_2.a)
                    } else {
                        onFailedAPIGetDate.j(context.getString(R.string.api_fail))
                    }
                }
            })
    }
}
