/*
 * Describes one live delivery entry, with every field nullable. movie_type is decoded through the
 * @SerializedName codes in MovieType.
 */
package jp.lornedex.remote.model.response

import java.util.Date

/**
 * Start and end times stay raw strings, while publish_from is a Date, so only publish_from depends
 * on the parser's date handling.
 */
data class Live(
    val competition_event_name: String?,
    val competition_id: String?,
    val competition_name:String?,
    val end_datetime:String?,
    val game_name: String?,
    val gender: Int?,
    val header_image: String?,
    val id: Int?,
    val is_playing: Int?,
    val movie_type: MovieType?,
    val publish_from: Date?,
    val start_datetime: String?,
    val status: DeliveryStats?,
    val tournament_id: Int?,
    val tournament_name: String?,
    val tournament_short_name: String?,
    val weekday: Int?,
    val multi_angle: Int?
)
