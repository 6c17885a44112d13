/*
 * Holds one ranking row; every field is a nullable string, including point and rank.
 */
package jp.lornedex.remote.model.response

data class Ranking(
        val name: String?,
        val point: String?,
        val point_num: String?,
        val rank: String?,
        val slug: String?,
        val updown: String?
)
