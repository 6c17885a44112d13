/*
 * Declares the media and payment endpoints from which Retrofit builds an implementation at
 * runtime. Paths are relative to the Retrofit base URL, and each method returns a lazy Call.
 * Optional filters are nullable, so a null value leaves out that query parameter or form field
 * rather than sending an empty one.
 */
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

import retrofit2.Call

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every media endpoint takes app_id first; the repository always sets it to "lornedex".
 */
interface ProductApiService {

    @GET("media/top")
    fun getTopInfo(@Query("app_id") appId: String) : Call<TopApiReasponse>

    /**
     * Shares the media/news path with getNews but selects a single item by news_id, and the
     * response is still a list.
     */
    @GET("media/news")
    fun getNewsDetail(@Query("app_id") appId: String,@Query("news_id") newsId: Int) :Call<List<NewsResponse>>

    @GET("media/news")
    fun getNews(@Query("app_id") appId: String,@Query("slug") slug: String) :Call<List<NewsResponse>>

    /**
     * The fiscalYear parameter is sent under the fiscal_year key, and the repository fills it from
     * a season value. Both offset and limit are optional paging values.
     */
    @GET("media/eventlist")
    fun getEventList(@Query("app_id") appId: String,
                     @Query("univercity_entity_ids") universityEntityIds: String?,
                     @Query("competition_ids") competitionIds: String?,
                     @Query("fiscal_year") fiscalYear: String?,
                     @Query("tournament_ids") tournamentIds: String?,
                     @Query("sort") sort: String?,
                     @Query("movie_types") movieTypes: String?,
                     @Query("content_types") contentTypes: String?,
                     @Query("month") month: String?,
                     @Query("offset") offset: Int?,
                     @Query("limit") limit: Int?,
                     @Query("needs_event_ids") needsEventIds: Int?,
                     @Query("multi_angle") multiAngle: Int?) :Call<EventListResponse>

    @GET("media/tournament")
    fun getTournamentList(@Query("app_id") appId: String,
                          @Query("competition_ids") competitionIds: String?,
                          @Query("year") year: String?,
                          @Query("offset") offset: Int?,
                          @Query("limit") limit: Int?):Call<TournamentListResponse>

    /**
     * event_id is a non-null Int, so this query is always present, unlike the filters of the list
     * endpoints.
     */
    @GET("media/event")
    fun getEventDetail(@Query("app_id") appId: String,@Query("event_id") eventId: Int) :Call<EventDetailReasponse>

    @GET("media/live")
    fun getLiveList(@Query("app_id") appId: String,@Query("competition_id") competitionId: String?) :Call<LiveListResponse>

    @GET("media/competition")
    fun getCompetition(@Query("app_id") appId:String) :Call<CompetitionResponse>

    /**
     * Returns the same EventListResponse type as getEventList but filters only by year and month,
     * with optional paging.
     */
    @GET("media/event_calendar")
    fun getEventCalendar(@Query("app_id") appId:String,
                         @Query("year") year:String?,
                         @Query("month") month:String?,
                         @Query("offset") offset: Int?,
                         @Query("limit") limit: Int?):Call<EventListResponse>

    @GET("media/university")
    fun getUniversity(@Query("app_id") appId:String) : Call<UniversityResponse>

    /**
     * Looks up one blog post by post_id and, like the news endpoints, returns a list.
     */
    @GET("media/blog")
    fun getBlogDetail(@Query("app_id") appId:String,@Query("post_id") postId:Int):Call<List<BlogResponse>>

    /**
     * Sends the payment as a form; type and os_type are non-null Ints and are always included.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded()
    @POST("user/register_payment")
    fun postRegisterPayment(
        @Field("user_id")userId:String?,
        @Field("receipt")receipt:String?,
        @Field("order_id")orderId:String?,
        @Field("type")type:Int,
        @Field("signature")signature:String?,
        @Field("price")price:Int?,
        @Field("os_type")osType:Int):Call<TournamentListResponse>

}
