/*
 * Carries a user id, access token and message, each with a zero or empty default.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class User(
    val userId: Long = 0,
    @SerializedName("access_token")
    val accessToken: String= "",
    val message: String = ""
) : BaseResponse()
