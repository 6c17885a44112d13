/*
 * Holds one prefecture's numeric code, name and region number, mapped from the same-named JSON
 * keys.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Prefecture(
        @SerializedName("code"   ) val code   : Int = 0,
        @SerializedName("name"   ) val name   : String? = "",
        @SerializedName("region" ) val region : Int = 0
): Serializable
