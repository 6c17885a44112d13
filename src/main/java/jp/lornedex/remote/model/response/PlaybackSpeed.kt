/*
 * Holds one playback speed option: a numeric value and title mapped from JSON, plus a mutable
 * checked flag.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlaybackSpeed(
        @SerializedName("value"    ) val value   : Float = 0F,
        @SerializedName("title"    ) val title   : String = "",
        var checked : Boolean = false
): Serializable
