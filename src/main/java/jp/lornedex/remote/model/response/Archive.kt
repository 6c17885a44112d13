/*
 * Holds one archived broadcast record, using snake_case field names and dedicated types for movie
 * type, content type, delivery status and event settings.
 */
package jp.lornedex.remote.model.response

/**
 * Every property is nullable and has no default, so callers must handle null for each one.
 */
data class Archive(
    val competition_event_name: String?,
    val competition_id: String?,
    val competition_name: String?,
    val end_datetime: String?,
    val game_name: String?,
    val gender: Int?,
    val header_image: String?,
    val id: Int?,
    val is_playing: Int?,
    val multi_angle: Int?,
    val movie_type: MovieType?,
    val content_type: ContentType?,
    val publish_from: String?,
    val start_datetime: String?,
    val status: DeliveryStats?,
    val tournament_id: Int?,
    val tournament_name: String?,
    val tournament_short_name: String?,
    val weekday: Int?,
    val video_id: String?,
    val event_setting: EventSetting?
)
