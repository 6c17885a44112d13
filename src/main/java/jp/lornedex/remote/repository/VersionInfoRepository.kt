/*
 * Exposes the version-info endpoint through a Retrofit-built VersionInfoService and returns an
 * unexecuted Call with no parameters added.
 */
package jp.lornedex.remote.repository

import jp.lornedex.remote.model.response.VersionInfo
import jp.lornedex.remote.service.VersionInfoService

import retrofit2.Call
import retrofit2.Retrofit

class VersionInfoRepository (retrofit: Retrofit) {
    private val versionInfoService = retrofit.create(VersionInfoService::class.java)

    fun getVersionInfo(): Call<VersionInfo> {
        return versionInfoService.getVersionInfo()
    }

}
