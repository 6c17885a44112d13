/*
 * Serializable timestamp entry where image_url and duration are non-null, and seectime and
 * duration can be changed.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

data class TimeStamp(
     val event_id: Int?, var seectime: String?, val detail: String?, val image_url: String, var duration: Long) : Serializable
