/*
 * Pairs a nullable time_stamp_type code with its TimeStamp array.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

data class TypedTimeStamp(
    val time_stamp_type: Int?,
    val list: Array<TimeStamp>
): Serializable
