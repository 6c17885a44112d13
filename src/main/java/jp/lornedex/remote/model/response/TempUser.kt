/*
 * Gson fills both registration date strings from their snake_case JSON keys, on top of
 * BaseResponse.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class TempUser(
    @SerializedName("regist_limit_date")
    var registLimitDate: String?,
    @SerializedName("my_univas_regist_date")
    var myUnivasRegistDate: String?,
) : BaseResponse()
