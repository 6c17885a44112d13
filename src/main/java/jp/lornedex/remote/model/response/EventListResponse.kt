/*
 * Paged archive list: JSON "list" fills archives and "lines" fills lines, both nullable.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class EventListResponse(
    @SerializedName("list")
    var archives: List<Archive>?,
    @SerializedName("lines")
    var lines: Int?
) : BaseResponse()
