/*
 * Wraps the competitions, which are read from the JSON key "list".
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

data class CompetitionResponse(@SerializedName("list") var competitions: ArrayList<Competition>) :
    BaseResponse()
