package jp.lornedex.remote.model.request

/**
 * Query values of media/eventlist; a null value is left out of the query.
 */
class GetEvenListRequest {
    var universityEntityIds: String? = null
    var competitionIds: String? = null
    var season: String? = null
    var tournamentIds: String? = null
    var sort: String? = null
    var movieTypes: String? = null
    var contentTypes: String? = null
    var month: String? = null
    var offset: Int = 0
    var limit: Int = 20
    var needsEventIds: Int? = null
    var multiAngle: Int? = null
}
