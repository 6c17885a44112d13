/*
 * Maps a user profile's snake_case JSON keys onto camelCase properties through SerializedName,
 * alongside BaseResponse fields.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * With a default for every parameter the class gets a no-argument constructor, so keys absent from
 * the JSON keep "" or null; dates and the student flag remain raw strings.
 */
data class UnivasUser(
        @SerializedName("entity_id")
        var entityId: String = "",
        @SerializedName("first_name")
        var firstName: String = "",
        @SerializedName("last_name")
        var lastName: String = "",
        @SerializedName("first_name_kana")
        var firstNameKana: String = "",
        @SerializedName("last_name_kana")
        var lastNameKana: String = "",
        @SerializedName("gender")
        var gender: String = "",
        @SerializedName("birth_date")
        var birthDate: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("expire_date")
        var expireDate: String = "",
        @SerializedName("is_student")
        var isStudent: String = "",
        @SerializedName("temp_user")
        var tempUser: TempUser? = null
) : BaseResponse()
