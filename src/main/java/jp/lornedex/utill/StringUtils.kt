/*
 * Helpers for a file extension and for email and katakana-range checks; both checks reject null or
 * empty input.
 */
package jp.lornedex.utill

import java.util.regex.Pattern

fun String.getExtention(): String {
    val parts = Regex("\\.").split(this).toTypedArray()
    // With no dot the whole string returns; "a.tar.gz" gives "gz".
    return parts[parts.size - 1]
}

fun isValidEmail(target: CharSequence?): Boolean {
    val VALID_EMAIL: Pattern = Pattern.compile("\\A\\S+@\\S+.\\S+\\z")
    return if (target == null || target.isEmpty()) {
        false
    } else VALID_EMAIL.matcher(target).matches()
}

fun isValidKana(target: CharSequence?): Boolean {
    val VALID_KANA: Pattern = Pattern.compile("([\\u30a0-\\u30ff]*)")
    return if (target == null || target.isEmpty()) {
        false
    } else VALID_KANA.matcher(target).matches()
}
