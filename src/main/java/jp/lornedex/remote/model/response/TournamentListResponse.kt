/*
 * Wraps the tournament array under JSON key "list" and the integer "lines", plus BaseResponse
 * fields.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class TournamentListResponse(
        @SerializedName("list")
        var tournaments: ArrayList<Tournament>?,
        @SerializedName("lines")
        var lines: Int?
) : BaseResponse()
