package jp.lornedex.remote.repository

import jp.lornedex.remote.model.response.VersionInfo
import jp.lornedex.remote.service.VersionInfoService

import wa.b_2
import wa.z_2

class VersionInfoRepository (retrofit: z_2) {
    private val versionInfoService = retrofit.b(VersionInfoService::class.java)

    /**
     * Unlike the media calls, no app_id or any other argument is sent.
     */
    fun getVersionInfo(): b_2<VersionInfo> {
        return versionInfoService.getVersionInfo()
    }

}
