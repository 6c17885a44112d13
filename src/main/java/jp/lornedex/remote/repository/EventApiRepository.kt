package jp.lornedex.remote.repository

import jp.lornedex.remote.model.response.DateListResponse
import jp.lornedex.remote.service.EventApiService

import wa.b_2
import wa.z_2

class EventApiRepository(retrofit: z_2) {
    private val eventApiService = retrofit.b(EventApiService::class.java)

    fun getDates(fromDate: String? , toDate: String?): b_2<DateListResponse> {
        // The app_id is always "lornedex"; null dates are passed on unchanged.
        return eventApiService.getDates("lornedex",fromDate,toDate)
    }

}
