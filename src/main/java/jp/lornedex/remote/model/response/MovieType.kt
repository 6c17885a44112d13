/*
 * Lists the video kinds. Gson matches the JSON value against each @SerializedName, so 3 decodes to
 * MISSED, and value repeats the same code.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

enum class MovieType(val value: Int) {
    @SerializedName("0")
    LIVE(0),
    @SerializedName("1")
    ARCHIVE(1),
    @SerializedName("2")
    HIGH_LITE(2),
    @SerializedName("3")
    MISSED(3),
    @SerializedName("4")
    FULL_MATCH(4),
    @SerializedName("5")
    POSTED_VIDEO(5)
}
