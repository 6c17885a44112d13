/*
 * Feeds a two-page ViewPager2 with search video list fragments that share one SearchViewModel.
 * Position 0 shows the TAB_ARCHIVE type, and every other position shows TAB_POSTED.
 */
package jp.lornedex.ui.search.searchresult

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.ui.search.SearchViewModel

class SearchVideoListPagerAdapter(private var viewModel: SearchViewModel?, private var fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SearchVideoListFragment.newInstance(viewModel, MovieTypeTab.TAB_ARCHIVE.value)
            else -> SearchVideoListFragment.newInstance(viewModel, MovieTypeTab.TAB_POSTED.value)
        }
    }
}
