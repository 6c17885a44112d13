/*
 * Orders TimeStamp entries by their duration, smallest first, using compareValues.
 */
package jp.lornedex.ui.gamedetail

import jp.lornedex.remote.model.response.TimeStamp

internal class DurationComparator : Comparator<TimeStamp> {
    override fun compare(o1: TimeStamp, o2: TimeStamp): Int {
        return compareValues(o1.duration, o2.duration)
    }
}
