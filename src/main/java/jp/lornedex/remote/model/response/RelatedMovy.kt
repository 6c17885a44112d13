/*
 * Holds one related-movie entry from a response, with its competition, tournament, game, schedule
 * and publish fields, all nullable.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

/**
 * Java serialization of an instance fails if header_image holds an object that is not
 * serializable.
 */
data class RelatedMovy(
    val competition_event_name: String?,
    val competition_id: String?,
    val competition_name: String?,
    val competition_name_eng: String?,
    val end_datetime: String?,
    val game_name: String?,
    val gender: Int?,
    val header_image: Any?,
    val id: Int?,
    val movie_type: Int?,
    val publish_from: String?,
    val start_datetime: String?,
    val status: Int?,
    val tournament_id: Int?,
    val tournament_name: String?,
    val weekday: Int?
): Serializable
