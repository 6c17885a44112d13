package jp.lornedex.remote.service

import jp.lornedex.remote.model.response.VersionInfo

import wa.b_2

import ya.f_2

interface VersionInfoService {
    /**
     * Fetches a fixed JSON file path and takes no parameters.
     */
    @f_2("app_info.json")
    fun getVersionInfo() : b_2<VersionInfo>
}
