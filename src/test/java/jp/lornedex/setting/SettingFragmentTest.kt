/*
 * Tests the settings tab of MainActivity. It checks the member details it shows, the screen or
 * page each row opens, how guests are routed, how plan information appears for each member state,
 * and that account flags changing after the screen is destroyed cause no error. openMainTab is
 * shared with the redeem tests. The account state is held in MyApplication's observable flags and
 * in the preferences, so tests that change the flags set them back to their defaults.
 */
package jp.lornedex.setting

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.lornedex.Backend
import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.loginAs
import jp.lornedex.settle
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.setting.PlanSelectionActivity
import jp.lornedex.ui.setting.SettingFragment
import jp.lornedex.ui.setting.mychannel.MyChannelActivity
import jp.lornedex.ui.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen with the given tab (0..3) selected through the bottom navigation. */
fun openMainTab(navItem: Int, page: Int): MainActivity {
    // Each settle gives the asynchronous startup and the tab switch time to finish before the
    // pager page is asserted.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    settle()
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = navItem
    settle(500)
    assertEquals(page, main.findViewById<ViewPager2>(R.id.pager).currentItem)
    return main
}

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    /**
     * Takes the next started intent off the queue, so each call sees a different intent.
     */
    private fun next(main: MainActivity): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun settingTabShowsTheMemberAndOpensEachRow() {
        val prefs = loginAs("000123.apple.taro")
        val main = openMainTab(R.id.nav4, 3)
        val setting = main.getFragment(3) as SettingFragment
        val b = setting.binding
        // Empties the intents queued while the main screen started, so each row's check reads only
        // its own intent.
        while (shadowOf(main).nextStartedActivity != null) Unit

        assertEquals(main.getString(R.string.menu_entity_id, prefs.entityId), b.txtEntityId.text.toString())
        // A long click reports it was handled, copies the entity id to the clipboard and shows a
        // toast.
        assertTrue(b.txtEntityId.performLongClick())
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(prefs.entityId, clip.getItemAt(0).text.toString())
        assertEquals(main.getString(R.string.copied_successfully), ShadowToast.getTextOfLatestToast())
        assertEquals(main.getString(R.string.menu_app_version, "2.1.24"), b.txtAppVersion.text.toString())
        // taro has no expiry: a free account, with the premium and redeem buttons and the ad
        assertEquals("ー", b.currentPlan.text.toString())
        assertTrue(b.premiumButton.isShown && b.redeemButton.isShown && b.adManagerAdView.isShown)

        // Clicks, waits 200 ms, then returns the intent that the click started.
        fun click(v: View): Intent { v.performClick(); settle(200); return next(main) }
        assertEquals(GuidanceActivity::class.java.name, click(b.txtRegistration).component!!.className)
        assertEquals(MyChannelActivity::class.java.name, click(b.txtMyChannel).component!!.className)
        assertEquals(NewsListActivity::class.java.name, click(b.txtNotice).component!!.className)
        assertEquals(PlanSelectionActivity::class.java.name, click(b.premiumButton).component!!.className)
        // These four rows each open WebviewActivity, passing the page in the webview_url extra.
        for ((row, page) in listOf(b.txtContactUs to "https://www.collegesports.example/app/faq/",
            b.txtTerm to "https://app.collegesports.example/app/term/73.html",
            b.txtPrivacy to "https://app.collegesports.example/app/term/70.html",
            b.txtLicense to "https://app.collegesports.example/app/term/71.html")) {
            val web = click(row)
            assertEquals(WebviewActivity::class.java.name, web.component!!.className)
            assertEquals(page, web.getStringExtra("jp.lornedex.webview_url"))
        }
        val cancel = click(b.txtPlanCancel)
        assertEquals(main.getString(R.string.menu_plan_cancel), cancel.getStringExtra("jp.lornedex.header"))
        // The plan-cancel page gets the member's token and entityID as query parameters, a header
        // extra, and the is_withdrawal_url flag.
        assertEquals("https://account.example/plan-withdrawal?token=${prefs.token}&entityID=${prefs.entityId}",
            cancel.getStringExtra("jp.lornedex.webview_url"))
        assertTrue(cancel.getBooleanExtra("is_withdrawal_url", false))
        val help = click(b.txtApplicationForUse)
        // The help row opens a custom tab; EXTRA_SESSION is present on intents built by
        // CustomTabsIntent.
        assertTrue(help.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals("https://account.example/plan-temp-user?token=${prefs.token}&entityID=${prefs.entityId}", help.dataString)
        assertEquals("https://www.collegesports.example", click(b.viewUnivasWebsite).dataString)
        assertEquals("https://www.collegesports.example/app/", click(b.planSelectionButton).dataString)
        // The registration-info button opens the same page as the help row.
        assertEquals(help.dataString, click(b.viewRegistInfoButton).dataString)
        assertEquals(MultiViewActivity::class.java.name, click(b.gamesChangeButton).component!!.className)

        // The redeem button does not start an activity; it moves the pager to page 4.
        b.redeemButton.performClick()
        settle(500)
        assertEquals(4, main.findViewById<ViewPager2>(R.id.pager).currentItem)
    }

    @Test
    fun guestIsSentToGuidanceFromMyChannelAndPlanHelp() {
        // Sets up a guest without loginAs, and also sets the forced-logout flag.
        PreferencesManager(RuntimeEnvironment.getApplication()).apply { skipLogin = true; isForceLogout202411 = true }
        Backend.server
        val main = openMainTab(R.id.nav4, 3)
        val b = (main.getFragment(3) as SettingFragment).binding
        while (shadowOf(main).nextStartedActivity != null) Unit
        b.txtMyChannel.performClick()
        assertEquals(GuidanceActivity::class.java.name, next(main).component!!.className)
        b.txtApplicationForUse.performClick()
        val guidance = next(main)
        assertEquals(GuidanceActivity::class.java.name, guidance.component!!.className)
        // The help row routes a guest to guidance with key_close_btn set to true.
        assertTrue(guidance.getBooleanExtra("key_close_btn", false))
    }

    @Test
    fun accountFlagsChangingAfterTheScreenIsClosedLeaveItsSettingTabAlone() {
        loginAs("000123.apple.taro")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav4
        settle(500)
        // The screen is destroyed before the flags change. The test passes as long as setting them
        // throws nothing.
        controller.pause().stop().destroy()
        try {
            MyApplication.isTempPayAccount.value = true
            MyApplication.isStudentAccount.value = true
        } finally {
            // Resets both flags to false so later tests start from a free, non-student state.
            MyApplication.isTempPayAccount.value = false
            MyApplication.isStudentAccount.value = false
        }
    }

    /** Plan text and expiry for each member state, as the MyApplication flags and stored values give it. */
    @Test
    fun planTextForEachMemberState() {
        val prefs = loginAs("000123.apple.taro")
        val main = openMainTab(R.id.nav4, 3)
        val b = (main.getFragment(3) as SettingFragment).binding
        // One row per member state: stored values, flags, the expected plan text and expected
        // visibility. A null shownExpiry means the expiry line is hidden.
        data class State(val plan: String, val expiry: String, val limit: String, val student: Boolean, val temp: Boolean,
                         val free: Boolean, val text: String, val shownExpiry: String?, val tempDeadline: String?)
        val s = { id: Int -> main.getString(id) }
        // The one-day and seven-day tickets show their stored expiry reformatted, while the
        // subscription shows none. For a temporary-pay student, a limit holding only a date is
        // shown with 23:59 added.
        for (st in listOf(
            State("", "", "", false, false, true, "ー", null, null),
            State("1day_tickets", "2030-01-02 03:04", "", false, false, false, s(R.string.setting_plan_one_day), "2030年01月02日 03:04", null),
            State("7days_tickets", "2030-01-08 03:04", "", false, false, false, s(R.string.setting_plan_seven_days), "2030年01月08日 03:04", null),
            State("premiumplan_g", "2030-02-01 03:04", "", false, false, false, s(R.string.setting_plan_subscription_not_student), null, null),
            State("", "", "", true, false, false, s(R.string.setting_plan_subscription), null, null),
            State("", "", "2030-03-31", true, true, false, s(R.string.setting_plan_subscription), null, "2030年03月31日 23:59"),
        )) {
            prefs.premiumPlan = st.plan
            prefs.premiumExpiryDate = st.expiry
            prefs.premiumRegistLimitDate = st.limit
            prefs.isStudent = st.student
            MyApplication.isFreeAccount.value = st.free
            MyApplication.isStudentAccount.value = st.student
            MyApplication.isTempPayAccount.value = st.temp
            // The short settle lets the tab's observers of the flags update the views before they
            // are read.
            settle(100)
            // The plan id is the assertion message, so a failure names the row it came from.
            assertEquals(st.plan, st.text, b.currentPlan.text.toString())
            assertEquals(st.free, b.premiumButton.isShown)
            assertEquals(st.shownExpiry != null, b.expire.isShown)
            st.shownExpiry?.let { assertEquals(it, b.expire.text.toString()) }
            assertEquals(st.student, b.studentDescription.isShown)
            assertEquals(st.temp, b.viewTempPay.isShown)
            st.tempDeadline?.let { assertEquals(it, b.txtTempUserExpire.text.toString()) }
        }
        // Restores the default flags, free and neither student nor temporary-pay, which also hides
        // the temporary-pay view again.
        MyApplication.isTempPayAccount.value = false
        MyApplication.isStudentAccount.value = false
        MyApplication.isFreeAccount.value = true
        assertFalse(b.viewTempPay.isShown)
    }
}
