/*
 * Maps the serialized values "0" and "1" to content-presence enum constants.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

enum class ContentType(val value: Int) {

    @SerializedName("0")
    HAS_CONTENT(0),

    @SerializedName("1")
    NO_CONTENT(1)
}
