/*
 * Holds the current version string, forceVersionUp and maintenance as Ints, and a message and url
 * that may be null.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class VersionInfo(
    @SerializedName("current_version")
    val currentVersion: String,
    @SerializedName("force_version_up")
    val forceVersionUp: Int,
    val maintenance: Int,
    val message: String?,
    val url: String?
) : BaseResponse()
