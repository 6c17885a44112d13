/*
 * Turns app-level requests for media content and payment registration into Retrofit Calls on
 * ProductApiService. Request objects such as GetEvenListRequest are unpacked field by field into
 * query parameters. Nullable values are forwarded as given, and Retrofit then drops them from the
 * URL. Nothing runs until the caller executes or enqueues the returned Call.
 */
package jp.lornedex.remote.repository

import jp.lornedex.remote.model.request.GetEvenListRequest
import jp.lornedex.remote.model.request.GetEventCalendarRequest
import jp.lornedex.remote.model.request.RegisterPaymentRequest
import jp.lornedex.remote.model.response.CompetitionResponse
import jp.lornedex.remote.model.response.EventDetailReasponse
import jp.lornedex.remote.model.response.EventListResponse
import jp.lornedex.remote.model.response.LiveListResponse
import jp.lornedex.remote.model.response.NewsResponse
import jp.lornedex.remote.model.response.TopApiReasponse
import jp.lornedex.remote.model.response.TournamentListResponse
import jp.lornedex.remote.model.response.UniversityResponse
import jp.lornedex.remote.service.ProductApiService

import retrofit2.Call
import retrofit2.Retrofit

/**
 * Every media call here sends the app_id "lornedex"; postRegisterPayment sends no app_id.
 */
class ProductApiRepository(retrofit: Retrofit) {
    private val productApiService = retrofit.create(ProductApiService::class.java)

    fun getTopInfo(): Call<TopApiReasponse> {
        return productApiService.getTopInfo("lornedex")
    }

    fun getNews(): Call<List<NewsResponse>> {
        // The slug is fixed to "news"; the service's other media/news method, keyed by news_id,
        // has no wrapper in this class.
        return productApiService.getNews("lornedex", "news")
    }


    /**
     * Every value is positional, so the argument order must match the service signature exactly.
     * Here season fills the fiscal_year query, and swapping two String? arguments would still
     * compile but send the wrong filters.
     */
    fun getEventList(getEvenListRequest: GetEvenListRequest): Call<EventListResponse> {
        return productApiService.getEventList(
            "lornedex",
            getEvenListRequest.universityEntityIds,
            getEvenListRequest.competitionIds,
            getEvenListRequest.season,
            getEvenListRequest.tournamentIds,
            getEvenListRequest.sort,
            getEvenListRequest.movieTypes,
            getEvenListRequest.contentTypes,
            getEvenListRequest.month,
            getEvenListRequest.offset,
            getEvenListRequest.limit,
            getEvenListRequest.needsEventIds,
            getEvenListRequest.multiAngle
        )
    }

    fun getEventCalendar(getEventCalendarRequest: GetEventCalendarRequest): Call<EventListResponse> {
        return productApiService.getEventCalendar(
            "lornedex",
            getEventCalendarRequest.year,
            getEventCalendarRequest.month,
            getEventCalendarRequest.offset,
            getEventCalendarRequest.limit
        )
    }

    fun getTournamentList(
        competitionIds: String?,
        year: String?,
        offset: Int?,
        limit: Int?
    ): Call<TournamentListResponse> {
        return productApiService.getTournamentList("lornedex", competitionIds, year, offset, limit)
    }

    fun getEventDetail(eventId: Int): Call<EventDetailReasponse> {
        return productApiService.getEventDetail("lornedex", eventId)
    }

    /**
     * A null competitionId leaves the filter out of the URL rather than sending an empty value.
     */
    fun getLiveList(competitionId: String?): Call<LiveListResponse> {
        return productApiService.getLiveList("lornedex", competitionId)
    }

    fun getCompetition(): Call<CompetitionResponse> {
        return productApiService.getCompetition("lornedex")
    }

    fun getUniversity(): Call<UniversityResponse> {
        return productApiService.getUniversity("lornedex")
    }

    fun postRegisterPayment(registerPaymentRequest: RegisterPaymentRequest):Call<TournamentListResponse>{
        // Maps the payment request into form fields and always sends os_type 2. The service
        // declares type as a non-null Int, while the other fields may be null, and Retrofit then
        // leaves them out of the form.
        return productApiService.postRegisterPayment(registerPaymentRequest.userId,registerPaymentRequest.receipt,registerPaymentRequest.orderId,registerPaymentRequest.type,registerPaymentRequest.signature,registerPaymentRequest.price,2)
    }
}
