package jp.lornedex.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are served from this fixed list and are never recreated.
 */
class MainPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val fragments = arrayListOf<Fragment>()
    override fun getItemCount(): Int = fragments.size
    /**
     * Add every page before the adapter is attached, because this does not notify the adapter.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
    override fun createFragment(position: Int): Fragment = fragments[position]
    fun getFragment(position: Int): Fragment = fragments[position]
}
