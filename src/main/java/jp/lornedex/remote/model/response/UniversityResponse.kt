/*
 * Wraps the JSON "list" array of universities alongside the BaseResponse fields.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class UniversityResponse(
    @SerializedName("list")
    var universities: ArrayList<University>
) : BaseResponse() {
}
