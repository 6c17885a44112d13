package jp.lornedex.remote.service

import jp.lornedex.remote.model.response.RankingReasponse

import wa.b_2

import ya.f_2

interface RankingApiService {

    /**
     * Takes no arguments and no app_id; the path ends with a slash.
     */
    @f_2("univascup/")
    fun getRanking() : b_2<RankingReasponse>

}
