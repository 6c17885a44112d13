/*
 * Creates the ranking service once from the given Retrofit; getRanking returns its Call unstarted,
 * for the caller to execute or enqueue.
 */
package jp.lornedex.remote.repository

import jp.lornedex.remote.model.response.RankingReasponse
import jp.lornedex.remote.service.RankingApiService

import retrofit2.Call
import retrofit2.Retrofit

class RankingApiRepository(retrofit: Retrofit) {
    private val rankingApiService = retrofit.create(RankingApiService::class.java)

    fun getRanking(): Call<RankingReasponse> {
        return rankingApiService.getRanking()
    }

}
