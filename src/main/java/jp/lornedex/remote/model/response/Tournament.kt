/*
 * Holds one tournament record from a server response; property names match the JSON keys directly,
 * and every field is nullable, so keys the payload omits stay null.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable
import java.util.Date

data class Tournament(
    val competition_ids: String?,
    val competition_names: String?,
    val created_at: String?,
    val end_date: Date?,
    val id: Int?,
    val name: String?,
    val place: String?,
    val free_title_a: String?,
    val free_text_a: String?,
    val free_title_b: String?,
    val free_text_b: String?,
    val start_date: Date?,
    val updated_at: Date?,
    val year: Int?
) : Serializable
