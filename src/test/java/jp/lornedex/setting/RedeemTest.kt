/*
 * Tests the redeem page, which MainActivity shows as pager page 4 through goRedeem. The settings
 * tab is opened first with openMainTab, then the page is reached from there. The tests check that
 * redeeming opens the store's redeem page, that closing returns to the settings tab, and that
 * guests and paid members are turned away.
 */
package jp.lornedex.setting

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.lornedex.R
import jp.lornedex.loginAs
import jp.lornedex.settle
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.setting.RedeemFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    /**
     * Asserts that goRedeem landed on page 4. It then empties the queue of started activities, so
     * the next intent read belongs to the redeem click.
     */
    private fun openRedeem(main: MainActivity): RedeemFragment {
        main.goRedeem()
        settle(500)
        assertEquals(4, main.findViewById<ViewPager2>(R.id.pager).currentItem)
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main.getFragment(4) as RedeemFragment
    }

    @Test
    fun redeemOpensTheStoresPageAndCloseReturnsToSettings() {
        loginAs("000123.apple.taro")
        val main = openMainTab(R.id.nav4, 3)
        val redeem = openRedeem(main)
        redeem.binding.btnRedeem.performClick()
        val store = shadowOf(main).nextStartedActivity
        // Redeeming starts an ACTION_VIEW intent for the store's redeem page.
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/redeem", store.dataString)

        redeem.binding.closeButton.performClick()
        settle(500)
        // Closing returns to page 3 with nav4 still selected in the bottom navigation.
        assertEquals(3, main.findViewById<ViewPager2>(R.id.pager).currentItem)
        assertEquals(R.id.nav4, main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun guestGoesToGuidanceAndPaidUserIsRefused() {
        val prefs = loginAs("000123.apple.taro")
        // Turning on skipLogin after loginAs makes the member a guest for the screens built next.
        prefs.skipLogin = true
        val guestMain = openMainTab(R.id.nav4, 3)
        openRedeem(guestMain).binding.btnRedeem.performClick()
        assertEquals(GuidanceActivity::class.java.name, shadowOf(guestMain).nextStartedActivity.component!!.className)

        prefs.skipLogin = false
        prefs.premiumExpiryDate = "2099-01-01 00:00"
        val paidMain = openMainTab(R.id.nav4, 3)
        val redeem = openRedeem(paidMain)
        prefs.premiumExpiryDate = "2099-01-01 00:00"   // the main screen's refresh stores the server's (empty) expiry
        redeem.binding.btnRedeem.performClick()
        // A paid member's click shows the unavailable-purchase dialog at once.
        assertEquals(paidMain.getString(R.string.message_unavailable_purchase_error), latestDialogMessage())
    }
}
