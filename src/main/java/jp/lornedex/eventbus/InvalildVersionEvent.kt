package jp.lornedex.eventbus

import jp.lornedex.enums.InvalidVersionType
import jp.lornedex.remote.model.response.VersionInfo

/**
 * バージョン不正などイベント
 */
class InvalildVersionEvent(val versionInfo: VersionInfo, val invalidType: InvalidVersionType)
