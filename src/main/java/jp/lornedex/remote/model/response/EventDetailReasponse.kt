/*
 * Event detail reply; with no SerializedName here, the JSON keys must match the property names.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

data class EventDetailReasponse(
    val detail:EventDetail?,
    val success:Int?
): Serializable {}
