package jp.lornedex.remote.service

import jp.lornedex.remote.model.request.CreateUserRequest
import jp.lornedex.remote.model.request.RegisterDeviceRequest
import jp.lornedex.remote.model.response.RegisterDeviceResponse
import jp.lornedex.remote.model.response.User

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApiService {

    /**
     * Both endpoints take the whole request object, marked @Body, rather than separate fields.
     */
    @POST("user/create_user")
    fun createUser(@Body req:CreateUserRequest):Call<User>

    @POST("user/update_device")
    fun registreDevice(@Body req:RegisterDeviceRequest):Call<RegisterDeviceResponse>

}
