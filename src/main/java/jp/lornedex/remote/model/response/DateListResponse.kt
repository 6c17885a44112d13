/*
 * Gson response whose JSON "list" array fills dates with year-month entries.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class DateListResponse(
    @SerializedName("list")
    var dates:ArrayList<DateModel>
) : BaseResponse()
