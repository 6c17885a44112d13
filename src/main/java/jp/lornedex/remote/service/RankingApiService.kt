/*
 * Declares a single GET with no parameters, whose path is resolved against the Retrofit base URL.
 */
package jp.lornedex.remote.service

import jp.lornedex.remote.model.response.RankingReasponse

import retrofit2.Call

import retrofit2.http.GET

interface RankingApiService {

    @GET("univascup/")
    fun getRanking() : Call<RankingReasponse>

}
