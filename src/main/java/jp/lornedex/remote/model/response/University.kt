/*
 * Describes one university as Gson builds it from JSON, with each field bound to its snake_case
 * key, plus an isSelected flag that has no key and starts false. The companion turns the two
 * default icon names into mipmap ids through the given Context, and the instance method forwards
 * to it, so both return the same pair.
 */
package jp.lornedex.remote.model.response

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.lornedex.utill.getMipmapResourceId

/**
 * Only name and isSelected are var, so the display name or selection can change after parsing.
 */
data class University(
    @SerializedName("entity_id")
    val entityId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("name_kana")
    val nameKana: String,
    @SerializedName("prefecture_code")
    val prefectureCode: Int,
    @SerializedName("univas_membership_type")
    val univasMembershipType: String,
    @SerializedName("k_code")
    val kCode: String,
    @SerializedName("image_path")
    val imagePath: String,
    @SerializedName("image_path_press")
    val imagePathPress: String,
    var isSelected: Boolean = false
) : Serializable {
    companion object {
        const val DEFAULT_UNIVERSITY_ICON_NP = "u_default_np"
        const val DEFAULT_UNIVERSITY_ICON_P = "u_default_p"

        // Mipmap ids of the default icon: first the pressed one, then the normal one
        fun getDefaultUniversityResourceId(context: Context): Pair<Int, Int> {
            val idP = context.getMipmapResourceId(DEFAULT_UNIVERSITY_ICON_P)
            val idNP = context.getMipmapResourceId(DEFAULT_UNIVERSITY_ICON_NP)
            return Pair(idP, idNP)
        }
    }

    /**
     * Uses none of this university's fields, imagePath included.
     */
    fun getDefaultUniversityResourceId(context: Context) =
        Companion.getDefaultUniversityResourceId(context)
}
