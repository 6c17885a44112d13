package jp.lornedex.remote.service

import jp.lornedex.remote.model.request.PutFansRequest
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.remote.model.response.UnivasUser

import wa.b_2

import ya.a_2
import ya.c_2
import ya.e_2
import ya.f_2
import ya.i_2
import ya.k_2
import ya.o_2
import ya.p_2
import ya.s_2

interface MyUnivasApiService {
    /**
     * Reads use the same path as the matching writes; the token goes under the name "token".
     */
    @f_2("v1/app/users/{entity_id}/fans")
    fun getFans(@i_2("token")token:String,@s_2("entity_id", encoded = true)entityId:String):b_2<PutFansResponse>

    @f_2("v1/app/users/{entity_id}")
    fun getUser(@i_2("token")token:String,@s_2("entity_id",encoded = true)entityId: String):b_2<UnivasUser>

    /**
     * Form-encoded: only the sub value is sent, as field "sub", with no token.
     */
    @o_2( "v1/app/account/login/siwa" )
    @k_2("Content-Type: application/x-www-form-urlencoded")
    @e_2
    fun loginSiwa(@c_2("sub")sub:String):b_2<UnivasUser>

    /**
     * This write declares JSON content, unlike putUser, which declares form-encoded fields.
     */
    @k_2("Content-Type: application/json")
    @p_2("v1/app/users/{entity_id}/fans")
    fun putFans(@i_2("User-Agent")userAgent:String,@i_2("token")token:String, @s_2("entity_id", encoded = true)entityId:String, @a_2 putFansRequest: PutFansRequest):b_2<PutFansResponse>

    /**
     * All eleven arguments are non-null Strings, so every user field must be present before
     * calling.
     */
    @p_2("v1/app/users/{entity_id}")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    @e_2
    fun putUser(@i_2("User-Agent")userAgent:String ,@i_2("token")token:String, @s_2("entity_id", encoded = true)entityId:String, @c_2("first_name")firstName:String,@c_2("last_name")lastName:String,@c_2("first_name_kana")firstNameKana:String, @c_2("last_name_kana")lastNameKana:String, @c_2("gender")gender:String, @c_2("birth_date")birthDate:String, @c_2("email")email:String, @c_2("expire_date")expireDate:String):b_2<UnivasUser>

}
