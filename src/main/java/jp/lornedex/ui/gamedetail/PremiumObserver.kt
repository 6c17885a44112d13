/*
 * Reacts to the premium flag by refreshing the fragment's premium-only view, toggling the
 * plan-selection layout and wiring its button. The companion's onPlanSelectionClick opens
 * PlanSelectionActivity.
 */
package jp.lornedex.ui.gamedetail

import android.view.View
import jp.lornedex.ui.setting.PlanSelectionActivity

internal class PremiumObserver(private val fragment: GameDetailFragment) :
    (Boolean?) -> Unit {
    override fun invoke(isPremium: Boolean?) {
        if (fragment.isAdded == false) {
            return
        }
        fragment.setPremiumOnlyView()
        // The layout shows for true and hides for false; a null flag throws here because of the
        // non-null assertion.
        fragment.binding.planSelectionLayout.visibility = if (isPremium!!) View.VISIBLE else View.GONE
        fragment.binding.planSelectionButton.setOnClickListener(GameDetailClickListener(fragment, 0))
    }

    companion object {
        @JvmStatic
        fun onPlanSelectionClick(fragment: GameDetailFragment, view: View) {
            val context = fragment.requireContext()
            fragment.startActivity(PlanSelectionActivity.createIntent(context))
        }
    }
}
