package jp.lornedex.remote.repository

import jp.lornedex.remote.model.response.DateListResponse
import jp.lornedex.remote.service.EventApiService

import retrofit2.Call
import retrofit2.Retrofit

class EventApiRepository(retrofit: Retrofit) {
    private val eventApiService = retrofit.create(EventApiService::class.java)

    fun getDates(fromDate: String? , toDate: String?): Call<DateListResponse> {
        // The app_id is always "lornedex"; null dates are passed on unchanged.
        return eventApiService.getDates("lornedex",fromDate,toDate)
    }

}
