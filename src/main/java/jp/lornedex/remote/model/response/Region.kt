package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 地方
data class Region(
        @SerializedName("id"   ) val id   : Int = 0,
        @SerializedName("name" ) val name : String? = ""
): Serializable
