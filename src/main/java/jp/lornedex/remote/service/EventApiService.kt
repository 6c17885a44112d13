package jp.lornedex.remote.service

import jp.lornedex.remote.model.response.DateListResponse

import wa.b_2

import ya.f_2
import ya.t_2

interface EventApiService {
    /**
     * All three values are nullable, even app_id, though the repository always supplies it.
     */
    @f_2("event/dates")
    fun getDates(
        @t_2("app_id") appId: String? , @t_2("from_date") fromDate: String? , @t_2("to_date") toDate: String?): b_2<DateListResponse>
}
