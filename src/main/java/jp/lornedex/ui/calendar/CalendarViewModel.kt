package jp.lornedex.ui.calendar

import android.content.Context

import androidx.lifecycle.m_2
import androidx.lifecycle.s_2

import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.DateListResponse
import jp.lornedex.remote.model.response.DateModel
import jp.lornedex.ui.BaseViewModel

import v8.i_2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendarViewModel : BaseViewModel(), m_2 {

    val dates = ArrayList<DateModel>()

    val onFinishedAPIGetDate = s_2<i_2>()

    val onFailedAPIGetDate = s_2<String>()

    val onAPIGetDateFailure = s_2<i_2>()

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
            .enqueue(object : Callback<DateListResponse> {
                // Transport failures carry no message; unsuccessful responses report the api_fail
                // string instead.
                override fun onFailure(call: Call<DateListResponse>, t: Throwable) {
                    onAPIGetDateFailure.postValue(i_2.a)
                }

                override fun onResponse(
                    call: Call<DateListResponse>,
                    response: Response<DateListResponse>
                ) {
                    if (response.isSuccessful) {
                        // A null body keeps the previous dates, yet onFinishedAPIGetDate still
                        // fires.
                        response.body()?.let {
                            // Cleared first so repeated refreshes replace the list instead of
                            // duplicating entries.
                            dates.clear()
                            dates.addAll(it.dates)
                        }
                        onFinishedAPIGetDate.postValue(i_2.a)
                    } else {
                        onFailedAPIGetDate.postValue(context.getString(R.string.api_fail))
                    }
                }
            })
    }
}
