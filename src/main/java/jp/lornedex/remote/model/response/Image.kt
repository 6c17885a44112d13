/*
 * Holds one image entry from a response. Every field is nullable, and implementing Serializable
 * lets the whole object go through Java serialization.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable

data class Image(
    val alt: Any?,
    val banner_post_id: Int?,
    val catch: Any?,
    val created_at: String?,
    val id: Int?,
    val image_height: Int?,
    val image_path: String?,
    val image_width: Int?,
    val link: String?,
    val rank: Int?,
    val title: String?,
    val updated_at: String?
):Serializable
