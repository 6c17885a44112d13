/*
 * Models a competition and resolves its two mipmap icon variants, "p" and "np", falling back to
 * default icons when no icon exists for the competition's id.
 */
package jp.lornedex.remote.model.response

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.lornedex.utill.getMipmapResourceId

data class Competition(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") var name: String? = "",
    @SerializedName("name_kana") val nameKana: String? = "",
    @SerializedName("name_eng") val nameEng: String,
    @SerializedName("organization_id") val organizationId: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("image_path") val imagePath: String,
    var isSelected: Boolean = false
) : Serializable {

    fun getCompetitionResourceId(context: Context): Pair<Int, Int>{
        return getCompetitionResourceId(this.id, context)
    }
    companion object {
        const val DEFAULT_COMPETITION_PICT_NP = "c_default_np"
        const val DEFAULT_COMPETITION_PICT_P = "c_default_p"

        /**
         * The names are built from the id, so id "5" looks up c_5_p and c_5_np, and a null id
         * becomes the text "null", giving c_null_p.
         */
        fun getCompetitionResourceId(id: String?, context: Context): Pair<Int, Int> {
            val iconName = "c_${id}_p"
            val iconNameNp = "c_${id}_np"
            var iconResId = context.getMipmapResourceId(iconName)
            // A result of 0 means the lookup found nothing, so the default "p" icon is used.
            iconResId = if (iconResId == 0) {
                context.getMipmapResourceId(DEFAULT_COMPETITION_PICT_P)
            } else {
                iconResId
            }

            var iconResIdNp = context.getMipmapResourceId(iconNameNp)
            // The "np" icon falls back on its own, so one variant may be specific while the other
            // is the default.
            iconResIdNp = if (iconResIdNp == 0) {
                context.getMipmapResourceId(DEFAULT_COMPETITION_PICT_NP)
            } else {
                iconResIdNp
            }
            // First holds the "p" icon and second the "np" icon, so callers depend on this order.
            return Pair(iconResId, iconResIdNp)
        }
    }


}
