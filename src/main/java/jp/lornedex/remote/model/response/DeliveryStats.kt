/*
 * Delivery state that Gson reads from the codes "0" to "3", with the same number kept in value.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

enum class DeliveryStats (val value:Int) {
    @SerializedName("0")
    BEFORE(0),
    @SerializedName("1")
    ON_AIR(1),
    @SerializedName("2")
    AFTER(2),
    @SerializedName("3")
    ARCHIVED(3)
}
