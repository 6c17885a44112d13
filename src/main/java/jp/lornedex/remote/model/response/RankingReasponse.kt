package jp.lornedex.remote.model.response

import java.util.ArrayList

/**
 * This maps a top-level JSON array of RankingItem objects.
 */
class RankingReasponse : ArrayList<RankingItem>(){
    /**
     * Returns the first item, or null when the array is empty.
     */
    public fun ranking(): RankingItem? {
        val ranking_item = getOrNull(0)
        return ranking_item
    }
}
