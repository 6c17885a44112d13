/*
 * Carries a link's label, target, URL and PDF flag, all nullable.
 */
package jp.lornedex.remote.model.response

data class Link(
    val is_pdf: Boolean?,
    val label: String?,
    val target: String?,
    val url: String?
)
