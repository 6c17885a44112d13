/*
 * Serializable year and month pair, one entry of DateListResponse's dates list.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

data class DateModel(
    val year:Int,
    val month:Int
):Serializable
