package jp.lornedex.remote.service

import jp.lornedex.remote.model.response.BlogResponse
import jp.lornedex.remote.model.response.CompetitionResponse
import jp.lornedex.remote.model.response.EventDetailReasponse
import jp.lornedex.remote.model.response.EventListResponse
import jp.lornedex.remote.model.response.LiveListResponse
import jp.lornedex.remote.model.response.NewsResponse
import jp.lornedex.remote.model.response.TopApiReasponse
import jp.lornedex.remote.model.response.TournamentListResponse
import jp.lornedex.remote.model.response.UniversityResponse

import wa.b_2

import ya.c_2
import ya.e_2
import ya.f_2
import ya.k_2
import ya.o_2
import ya.t_2

/**
 * Every media endpoint takes app_id first; the repository always sets it to "lornedex".
 */
interface ProductApiService {

    @f_2("media/top")
    fun getTopInfo(@t_2("app_id") appId: String) : b_2<TopApiReasponse>

    /**
     * Same path as getNews; news_id replaces slug, and the result is still a list.
     */
    @f_2("media/news")
    fun getNewsDetail(@t_2("app_id") appId: String,@t_2("news_id") newsId: Int) :b_2<List<NewsResponse>>

    @f_2("media/news")
    fun getNews(@t_2("app_id") appId: String,@t_2("slug") slug: String) :b_2<List<NewsResponse>>

    /**
     * Each value goes under its quoted name, not the Kotlin parameter name; fiscal_year receives
     * the repository's season.
     */
    @f_2("media/eventlist")
    fun getEventList(@t_2("app_id") appId: String,
                     @t_2("univercity_entity_ids") universityEntityIds: String?,
                     @t_2("competition_ids") competitionIds: String?,
                     @t_2("fiscal_year") fiscalYear: String?,
                     @t_2("tournament_ids") tournamentIds: String?,
                     @t_2("sort") sort: String?,
                     @t_2("movie_types") movieTypes: String?,
                     @t_2("content_types") contentTypes: String?,
                     @t_2("month") month: String?,
                     @t_2("offset") offset: Int?,
                     @t_2("limit") limit: Int?,
                     @t_2("needs_event_ids") needsEventIds: Int?,
                     @t_2("multi_angle") multiAngleIds: Int?) :b_2<EventListResponse>

    /**
     * year is a String here, as in getEventCalendar, not a number.
     */
    @f_2("media/tournament")
    fun getTournamentList(@t_2("app_id") appId: String,
                          @t_2("competition_ids") competitionIds: String?,
                          @t_2("year") year: String?,
                          @t_2("offset") offset: Int?,
                          @t_2("limit") limit: Int?):b_2<TournamentListResponse>

    @f_2("media/event")
    fun getEventDetail(@t_2("app_id") appId: String,@t_2("event_id") eventId: Int) :b_2<EventDetailReasponse>

    @f_2("media/live")
    fun getLiveList(@t_2("app_id") appId: String,@t_2("competition_id") competitionId: String?) :b_2<LiveListResponse>

    @f_2("media/competition")
    fun getCompetition(@t_2("app_id") appId:String) :b_2<CompetitionResponse>

    /**
     * Shares EventListResponse with getEventList, so both are parsed the same way.
     */
    @f_2("media/event_calendar")
    fun getEventCalendar(@t_2("app_id") appId:String,
                         @t_2("year") year:String?,
                         @t_2("month") month:String?,
                         @t_2("offset") offset: Int?,
                         @t_2("limit") limit: Int?):b_2<EventListResponse>

    @f_2("media/university")
    fun getUniversity(@t_2("app_id") appId:String) : b_2<UniversityResponse>

    /**
     * post_id picks the entry, yet a list is returned, as with getNewsDetail.
     */
    @f_2("media/blog")
    fun getBlogDetail(@t_2("app_id") appId:String,@t_2("post_id") postId:Int):b_2<List<BlogResponse>>

    /**
     * Form-encoded fields; type and os_type are non-null Ints, while all the others may be null.
     */
    @k_2("Content-Type: application/x-www-form-urlencoded")
    @e_2()
    @o_2("user/register_payment")
    fun postRegisterPayment(
        @c_2("user_id")userId:String?,
        @c_2("receipt")receipt:String?,
        @c_2("order_id")orderId:String?,
        @c_2("type")type:Int,
        @c_2("signature")signature:String?,
        @c_2("price")price:Int?,
        @c_2("os_type")osType:Int):b_2<TournamentListResponse>

}
