/*
 * Gender choices with code strings: "0" man, "1" woman, "9" not answered.
 */
package jp.lornedex.remote.model.response

enum class GENDER(val value:String) {
    MAN("0"),
    WOMAN("1"),
    NOT_ANSWER("9")
}
