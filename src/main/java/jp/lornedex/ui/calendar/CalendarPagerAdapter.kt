/*
 * Gives a ViewPager2 one CalendarListFragment for each DateModel in the list, passing the date and
 * its page index, so the page count always equals the list size.
 */
package jp.lornedex.ui.calendar

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import jp.lornedex.remote.model.response.DateModel

class CalendarPagerAdapter(
    private val fragment: CalendarFragment,
    private val dates: ArrayList<DateModel>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return dates.size
    }

    override fun createFragment(position: Int): Fragment {
        val dateModel = dates[position]
        return CalendarListFragment.newInstance(dateModel, position)
    }
}
