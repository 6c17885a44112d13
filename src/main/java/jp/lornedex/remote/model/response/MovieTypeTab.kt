/*
 * Gives each video tab a numeric value; no serialized names are declared.
 */
package jp.lornedex.remote.model.response

enum class MovieTypeTab(val value: Int) {
    //0=アーカイブ、1=投稿動画
    TAB_ARCHIVE(0),
    TAB_POSTED(1)
}
