/*
 * Describes one blog post response, mapping snake_case keys to camelCase properties and inheriting
 * the error and success fields.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * The link property has no SerializedName, so Gson matches it by its own name.
 */
open class BlogResponse(
    @SerializedName("post_id")
    val postId: Int = 0,
    @SerializedName("post_content") val postContent: String = "",
    @SerializedName("post_title") val postTitle: String = "",
    @SerializedName("post_status") val postStatus: Int = 0,
    @SerializedName("image_url") val imageUrl: String = "",
    val link: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("updated_at") val updatedAt: String = ""
) : BaseResponse()
