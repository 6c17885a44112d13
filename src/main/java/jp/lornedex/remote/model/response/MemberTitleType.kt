/*
 * Pairs each numeric code with a Japanese heading. Through @SerializedName, Gson maps a JSON code
 * such as 2 to CARD.
 */
package jp.lornedex.remote.model.response

import com.google.gson.annotations.SerializedName

enum class MemberTitleType(val value: Int,val title:String) {
    @SerializedName("1")
    PLAYER(1,"出場選手"),
    @SerializedName("2")
    CARD(2,"対戦カード"),
    @SerializedName("3")
    UNIVERCITY(3,"出場大学"),
    @SerializedName("4")
    DELIVERY_SCHEDULE(4,"配信予定")
}
