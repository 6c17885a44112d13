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

import wa.b_2
import wa.z_2

/**
 * Every media call here sends the app_id "lornedex"; postRegisterPayment sends no app_id.
 */
class ProductApiRepository(retrofit: z_2) {
    private val productApiService = retrofit.b(ProductApiService::class.java)

    fun getTopInfo(): b_2<TopApiReasponse> {
        return productApiService.getTopInfo("lornedex")
    }

    fun getNews(): b_2<List<NewsResponse>> {
        return productApiService.getNews("lornedex", "news")
    }


    /**
     * Request fields map one to one onto the service parameters, except season, which is sent as
     * fiscal_year. Null fields are passed on unchanged.
     */
    fun getEventList(getEvenListRequest: GetEvenListRequest): b_2<EventListResponse> {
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

    /**
     * Only year, month, offset and limit are taken from the request.
     */
    fun getEventCalendar(getEventCalendarRequest: GetEventCalendarRequest): b_2<EventListResponse> {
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
    ): b_2<TournamentListResponse> {
        // No default is filled in here for null filters or paging values.
        return productApiService.getTournamentList("lornedex", competitionIds, year, offset, limit)
    }

    /**
     * eventId is sent as event_id; no range check is done here.
     */
    fun getEventDetail(eventId: Int): b_2<EventDetailReasponse> {
        return productApiService.getEventDetail("lornedex", eventId)
    }

    fun getLiveList(competitionId: String?): b_2<LiveListResponse> {
        return productApiService.getLiveList("lornedex", competitionId)
    }

    fun getCompetition(): b_2<CompetitionResponse> {
        return productApiService.getCompetition("lornedex")
    }

    fun getUniversity(): b_2<UniversityResponse> {
        return productApiService.getUniversity("lornedex")
    }

    fun postRegisterPayment(registerPaymentRequest: RegisterPaymentRequest):b_2<TournamentListResponse>{
        // os_type is always 2 from this method; every other value comes from
        // registerPaymentRequest, in the order the service declares.
        return productApiService.postRegisterPayment(registerPaymentRequest.userId,registerPaymentRequest.receipt,registerPaymentRequest.orderId,registerPaymentRequest.type,registerPaymentRequest.signature,registerPaymentRequest.price,2)
    }
}
