/*
 * Declares the event-dates GET for Retrofit; any of its three nullable query values that is null
 * is left out of the URL.
 */
package jp.lornedex.remote.service

import jp.lornedex.remote.model.response.DateListResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

interface EventApiService {
    @GET("event/dates")
    fun getDates(
        @Query("app_id") appId: String? , @Query("from_date") fromDate: String? , @Query("to_date") toDate: String?): Call<DateListResponse>
}
