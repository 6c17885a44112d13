/*
 * Wraps the Archive list found under the JSON key live, extending BaseResponse.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class LiveListResponse(
        @SerializedName("live")
        var live:List<Archive>?
): BaseResponse()
