package jp.lornedex.remote.model.request

/**
 * Query values of media/event_calendar for one month page.
 */
class GetEventCalendarRequest {
    var year: String? = null
    var month: String? = null
    var offset: Int = 0
    var limit: Int = 20
}
