/*
 * Groups a post title, update text, links and ranking rows; every field may be null.
 */
package jp.lornedex.remote.model.response

data class RankingItem(
    val links: List<Link>?,
    val post_title: String?,
    val ranking: List<Ranking>?,
    val update: String?
)
