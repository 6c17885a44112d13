/*
 * Declares the user, fan and login endpoints from which Retrofit builds an implementation.
 * Authenticated calls carry the token in a "token" header. They put entity_id into the path with
 * encoded = true, so the value is inserted as-is without URL escaping. Login and profile updates
 * are sent as form fields, while fan updates send a JSON body.
 */
package jp.lornedex.remote.service

import jp.lornedex.remote.model.request.PutFansRequest
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.remote.model.response.UnivasUser

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MyUnivasApiService {
    @GET("v1/app/users/{entity_id}/fans")
    fun getFans(@Header("token")token:String,@Path("entity_id", encoded = true)entityId:String):Call<PutFansResponse>

    @GET("v1/app/users/{entity_id}")
    fun getUser(@Header("token")token:String,@Path("entity_id",encoded = true)entityId: String):Call<UnivasUser>

    @POST( "v1/app/account/login/siwa" )
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun loginSiwa(@Field("sub")sub:String):Call<UnivasUser>

    /**
     * getFans and putFans share one path and one response type; only the HTTP method and the body
     * differ.
     */
    @Headers("Content-Type: application/json")
    @PUT("v1/app/users/{entity_id}/fans")
    fun putFans(@Header("User-Agent")userAgent:String,@Header("token")token:String, @Path("entity_id", encoded = true)entityId:String, @Body putFansRequest: PutFansRequest):Call<PutFansResponse>

    /**
     * All eight form fields are non-null Strings, so every one of them, including expire_date, is
     * always sent.
     */
    @PUT("v1/app/users/{entity_id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun putUser(@Header("User-Agent")userAgent:String ,@Header("token")token:String, @Path("entity_id", encoded = true)entityId:String, @Field("first_name")firstName:String,@Field("last_name")lastName:String,@Field("first_name_kana")firstNameKana:String, @Field("last_name_kana")lastNameKana:String, @Field("gender")gender:String, @Field("birth_date")birthDate:String, @Field("email")email:String, @Field("expire_date")expireDate:String):Call<UnivasUser>

}
