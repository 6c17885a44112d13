/*
 * Works as a function of a nullable Boolean that shows or hides two premium banners on a
 * HomeFragment and sets their click listeners. It returns early when the fragment is not added, so
 * the binding is left alone. Both static banner handlers open plan selection.
 */
package jp.lornedex.ui.home

import android.view.View
import jp.lornedex.ui.setting.PlanSelectionActivity

class PremiumBannerObserver(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(isNotPremium: Boolean?) {
        if (!fragment.isAdded) return
        // The !! throws on null. Example: true shows both banners and false hides both.
        fragment.binding.premiumBanner1.visibility = if (isNotPremium!!) View.VISIBLE else View.GONE
        fragment.binding.premiumBanner2.visibility = if (isNotPremium) View.VISIBLE else View.GONE
        // New listeners with indices 0 and 1 are attached on every call.
        fragment.binding.premiumBanner1.setOnClickListener(HomeClickListener(fragment, 0))
        fragment.binding.premiumBanner2.setOnClickListener(HomeClickListener(fragment, 1))
    }

    companion object {
        @JvmStatic
        fun onPremiumBanner1Click(fragment: HomeFragment, view: View) {
            // Both handlers start the same intent; requireContext throws if the fragment is not
            // attached.
            fragment.startActivity(PlanSelectionActivity.createIntent(fragment.requireContext()))
        }

        @JvmStatic
        fun onPremiumBanner2Click(fragment: HomeFragment, view: View) {
            fragment.startActivity(PlanSelectionActivity.createIntent(fragment.requireContext()))
        }
    }
}
