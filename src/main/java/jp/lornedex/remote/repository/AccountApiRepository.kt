/*
 * Wraps the Retrofit-built AccountApiService so callers get unexecuted Call objects for creating a
 * user and registering a device. Each method forwards its request object unchanged, and the caller
 * must execute or enqueue the returned Call.
 */
package jp.lornedex.remote.repository

import jp.lornedex.remote.model.request.CreateUserRequest
import jp.lornedex.remote.model.request.RegisterDeviceRequest
import jp.lornedex.remote.model.response.RegisterDeviceResponse
import jp.lornedex.remote.model.response.User
import jp.lornedex.remote.service.AccountApiService

import retrofit2.Call
import retrofit2.Retrofit

class AccountApiRepository (retrofit: Retrofit) {
    private val accountApiService =retrofit.create(AccountApiService::class.java)

    fun createUser(req:CreateUserRequest):Call<User>{
        return accountApiService.createUser(req)
    }

    fun registerDevice(req:RegisterDeviceRequest):Call<RegisterDeviceResponse>{
        return accountApiService.registreDevice(req)
    }
}
