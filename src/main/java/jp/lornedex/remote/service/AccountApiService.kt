package jp.lornedex.remote.service

import jp.lornedex.remote.model.request.CreateUserRequest
import jp.lornedex.remote.model.request.RegisterDeviceRequest
import jp.lornedex.remote.model.response.RegisterDeviceResponse
import jp.lornedex.remote.model.response.User

import wa.b_2

import ya.a_2
import ya.o_2

interface AccountApiService {

    /**
     * Both endpoints take the whole request object, marked a_2, rather than separate fields.
     */
    @o_2("user/create_user")
    fun createUser(@a_2 req:CreateUserRequest):b_2<User>

    @o_2("user/update_device")
    fun registreDevice(@a_2 req:RegisterDeviceRequest):b_2<RegisterDeviceResponse>

}
