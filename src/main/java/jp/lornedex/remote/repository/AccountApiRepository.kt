package jp.lornedex.remote.repository

import jp.lornedex.remote.model.request.CreateUserRequest
import jp.lornedex.remote.model.request.RegisterDeviceRequest
import jp.lornedex.remote.model.response.RegisterDeviceResponse
import jp.lornedex.remote.model.response.User
import jp.lornedex.remote.service.AccountApiService

import wa.b_2
import wa.z_2

/**
 * Both calls hand the request to the service unchanged and return its result as is.
 */
class AccountApiRepository (retrofit: z_2) {
    /**
     * The service is obtained once, when the repository is built, and shared by both calls.
     */
    private val accountApiService =retrofit.b(AccountApiService::class.java)

    fun createUser(req:CreateUserRequest):b_2<User>{
        return accountApiService.createUser(req)
    }

    fun registerDevice(req:RegisterDeviceRequest):b_2<RegisterDeviceResponse>{
        return accountApiService.registreDevice(req)
    }
}
