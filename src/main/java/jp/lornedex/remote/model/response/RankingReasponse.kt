/*
 * Treats the response as a list of ranking items; ranking() returns the first, or null when empty.
 */
package jp.lornedex.remote.model.response

import java.util.ArrayList

class RankingReasponse : ArrayList<RankingItem>(){
    public fun ranking(): RankingItem? {
        return getOrNull(0)
    }
}
