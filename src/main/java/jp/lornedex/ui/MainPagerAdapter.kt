package jp.lornedex.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are listed once; each page the pager makes is a new instance of its listed fragment.
 */
class MainPagerAdapter(private val fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val fragments = arrayListOf<Fragment>()
    override fun getItemCount(): Int = fragments.size
    /**
     * Add every page before the adapter is attached, because this does not notify the adapter.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
    override fun createFragment(position: Int): Fragment =
        fa.supportFragmentManager.fragmentFactory.instantiate(fa.classLoader, fragments[position].javaClass.name)
            .apply { arguments = fragments[position].arguments?.let { Bundle(it) } }
    /**
     * The page's fragment as shown, also one the activity restored (the adapter tags each "f" + item id);
     * the listed one before the page is made.
     */
    fun getFragment(position: Int): Fragment =
        fa.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
}
