/*
 * Pairs each filter choice with a Japanese display label, held in value.
 */
package jp.lornedex.remote.model.response

enum class MovieTypeFilter(val value: String) {
    ALL("すべて"),
    MISSED("見逃し"),
    FULL_MATCH("フルマッチ"),
    HIGHLIGHT("ハイライト"),
    SPECIAL("スペシャル")
}
