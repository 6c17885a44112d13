/*
 * Carries a university list and a competition list, read from JSON keys "university" and "games",
 * both defaulting to empty lists.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class PutFansResponse(
        @SerializedName("university" ) val university : ArrayList<University>  = arrayListOf(),
        @SerializedName("games"      ) val games      : ArrayList<Competition> = arrayListOf()
): Serializable
