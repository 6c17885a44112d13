/*
 * Makes ViewPager2 show one page per banner image, but each page is a blank Fragment that ignores
 * its position and the image data.
 */
package jp.lornedex.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.lornedex.remote.model.response.Image

class TopBannerStateFakeAdapter(
    private var fragment: Fragment,
    private var topImages: List<Image>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return topImages.size
    }

    override fun createFragment(position: Int): Fragment {
        return Fragment()
    }

}
