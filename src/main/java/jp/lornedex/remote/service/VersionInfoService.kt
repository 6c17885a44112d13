/*
 * Declares one GET with no parameters that fetches app_info.json relative to the base URL.
 */
package jp.lornedex.remote.service

import jp.lornedex.remote.model.response.VersionInfo

import retrofit2.Call

import retrofit2.http.GET

interface VersionInfoService {
    @GET("app_info.json")
    fun getVersionInfo() : Call<VersionInfo>
}
