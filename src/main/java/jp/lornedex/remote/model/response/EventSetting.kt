/*
 * Event settings that carry ad URLs for each platform, header images for before, after and error
 * states, and account and player ids.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

/**
 * Property names are the JSON keys themselves; every field is nullable, so missing keys read as
 * null.
 */
data class EventSetting(
    val account_id: String?,
    val ad_url_ios: String?,
    val ad_url_android: String?,
    val ad_url_pc: String?,
    val ad_url_sp: String?,
    val ad_url_payed: String?,
    val ad_url_student: String?,
    val interval: Int?,
    val live_header_image_after: String?,
    val live_header_image_after_pc: String?,
    val live_header_image_before: String?,
    val live_header_image_before_pc: String?,
    val live_header_image_error: String?,
    val live_header_image_error_pc: String?,
    val player_id: String?
) : Serializable
