/*
 * Tests MainActivity against Backend.server and a PlayStoreBilling fake set with installPlayStore.
 * setUp installs the providers, sets isForceLogout202411 and installs a store that owns nothing
 * and records each product type it is asked about in asked. Most tests log in with loginSiwa, copy
 * the entity_id and token headers into PreferencesManager, then build the activity and settle.
 * Review prompts and temporary-member notices are picked out of the shown dialogs by the btn_rate
 * and txt_expire_date views. MyApplication's LiveData flags and the lornedex.accountUrl property
 * outlive a test, so tests that change the property restore it in finally.
 */
package jp.lornedex.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import jp.lornedex.Backend
import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.installManifestProviders
import jp.lornedex.clearServerExpiry
import jp.lornedex.installPlayStore
import jp.lornedex.subscribedStore
import jp.lornedex.remote.DataModule
import jp.lornedex.settle
import jp.lornedex.ui.calendar.CalendarFragment
import jp.lornedex.ui.home.HomeFragment
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.setting.RedeemFragment
import jp.lornedex.ui.setting.SettingFragment
import jp.lornedex.ui.splash.SplashActivity
import jp.lornedex.utill.DateUtil
import jp.lornedex.waitForMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.billing.PlayStoreBilling
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/** The main shell (jobs 18-21): pages, tabs, back, member status on start, review prompt, temporary-member notices. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Both getters build fresh objects on each access, over the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesManager(app)

    @Before
    fun setUp() {
        Backend.server
        installManifestProviders()
        prefs.isForceLogout202411 = true
        // The default store answers every query with no purchases and appends the queried type to
        // asked, so a test can check which types were asked for and in what order.
        installPlayStore(object : PlayStoreBilling() {
            override fun owned(type: String) = emptyList<String>().also { asked += type }
        })
    }

    /** The product types the store was asked for purchases, in order. */
    private val asked = java.util.Collections.synchronizedList(mutableListOf<String>())

    /**
     * The !! fails the test at once if the login answer lacks either header, rather than storing a
     * null.
     */
    private fun login(sub: String) {
        val response = DataModule.myUnivasApiRepository.loginSiwa(sub).execute()
        prefs.setEntityId(response.headers()["entity_id"]!!)
        prefs.setToken(response.headers()["token"]!!)
    }

    /**
     * settle(2_000) gives the start-up requests and posted main-thread work time to finish before
     * the caller asserts.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle(2_000) }

    /**
     * createdFromResId is the drawable resource the nav4 icon was inflated from, so tests compare
     * it with R.drawable ids directly.
     */
    private fun accountIcon(main: MainActivity) =
        shadowOf(main.binding.bottomNavigation.menu.findItem(R.id.nav4).icon).createdFromResId

    /**
     * last picks the most recently shown matching dialog and throws if none was shown. The
     * counting forms let a test see whether a new dialog appeared without depending on any being
     * there.
     */
    private fun review() = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.btn_rate) != null }
    private fun notice() = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.txt_expire_date) != null }
    private fun reviews() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.btn_rate) != null }
    private fun notices() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.txt_expire_date) != null }

    /**
     * Runs the main looper's queued tasks without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tabsSwitchPagesAndReselectingClearsTheTabsStack() {
        // Set to true so the review prompt stays out of this test;
        // reviewPromptShowsOnlyUnderItsConditions shows that this flag suppresses it.
        prefs.isOsReviewDialogDisplayed = true
        login("000123.apple.taro")
        val main = start()
        // getFragment is asked for every pager index, so the assertion covers both the page count
        // (five) and their order.
        val pages = (0 until main.binding.pager.adapter!!.itemCount).map { main.getFragment(it).javaClass }
        assertEquals(listOf(HomeFragment::class.java, CalendarFragment::class.java, SearchFragment::class.java,
            SettingFragment::class.java, RedeemFragment::class.java), pages)
        assertEquals(R.drawable.selectable_tab_account_free, accountIcon(main))

        // nav3 maps to pager index 2 and nav1 to index 0.
        main.binding.bottomNavigation.selectedItemId = R.id.nav3
        settle(300)
        assertEquals(2, main.binding.pager.currentItem)
        main.binding.bottomNavigation.selectedItemId = R.id.nav1
        settle(300)
        assertEquals(0, main.binding.pager.currentItem)

        val home = main.getFragment(0) as HomeFragment
        // btnShowAllPosted pushes one screen onto the home tab's stack. Selecting nav1 again while
        // already on it empties that stack.
        home.binding.btnShowAllPosted.performClick()
        settle(300)
        assertEquals(1, home.stackScreenCount())
        main.binding.bottomNavigation.selectedItemId = R.id.nav1
        settle(300)
        assertEquals(0, home.stackScreenCount())
    }

    @Test
    fun startRefreshesTheMemberStatusFromTheServer() {
        prefs.isOsReviewDialogDisplayed = true
        login("000456.apple.hanako")
        val main = start()
        // premiumRegistLimitDate is filled only once the server's user answer has been applied, so
        // it marks the end of the start-up refresh.
        waitForMain { prefs.premiumRegistLimitDate.isNotEmpty() }
        assertTrue(prefs.isStudent)
        assertEquals("2027-03-31", prefs.premiumRegistLimitDate)
        assertEquals("", prefs.premiumMyUnivasRegistDate)
        assertEquals(false, MyApplication.isFreeAccount.value)
        assertEquals(true, MyApplication.isStudentAccount.value)
        assertEquals(true, MyApplication.isTempPayAccount.value)
        assertEquals(R.drawable.selectable_tab_account_premium, accountIcon(main))
        // The store answers unpaid: no subscription, then no ticket history, so nothing writes the user back.
        waitForMain { asked == listOf("subs", "inapp") }
        settle(300)
        // Reads the user back from the server; an empty expireDate shows that nothing was written.
        assertEquals("", DataModule.myUnivasApiRepository.getUser(prefs.token, prefs.entityId).execute().body()!!.expireDate)
    }

    @Test
    fun startWritesBackTheStoresSubscription() {
        prefs.isOsReviewDialogDisplayed = true
        // The same time goes to subscribedStore and to getExpiryDate, so the expected expiry is
        // computed exactly as the app computes it from the purchase.
        val time = System.currentTimeMillis()
        installPlayStore(subscribedStore(time))
        login("000123.apple.taro")
        try {
            val main = start()
            val expiry = DateUtil.getExpiryDate(time, "premiumplan_g")
            waitForMain { prefs.premiumExpiryDate == expiry }
            assertEquals(expiry, DataModule.myUnivasApiRepository.getUser(prefs.token, prefs.entityId).execute().body()!!.expireDate)
            waitForMain { accountIcon(main) == R.drawable.selectable_tab_account_premium }
        } finally {
            // Runs even on failure, so the expiry this test wrote to the server does not carry
            // over to later tests that log in as the same member.
            clearServerExpiry(prefs)
        }
    }

    @Test
    fun storeWriteBackWithTheServerGoneReportsTheFailure() {
        prefs.isOsReviewDialogDisplayed = true
        login("000123.apple.taro")
        // Saved here because the fake store overwrites the property during the start, and finally
        // puts it back.
        val accountUrl = System.getProperty("lornedex.accountUrl")
        installPlayStore(object : PlayStoreBilling() {
            // The server goes away after the start's user fetch, when the store is asked.
            override fun owned(type: String) = if (type != "subs") emptyList() else listOf("""{"orderId":"GPA.0000-3333",
                "packageName":"jp.lornedex","productId":"premiumplan_g","purchaseTime":${System.currentTimeMillis()},"purchaseState":0,
                "purchaseToken":"token-sub"}""").also { System.setProperty("lornedex.accountUrl", "http://127.0.0.1:1/account/") }
        })
        try {
            val main = start()
            // The test passes once the view model's put-user failure LiveData holds any value, the
            // result of writing the subscription to the unreachable address.
            waitForMain { main.viewModel.getOnAPIPutUserFailure().value != null }
        } finally {
            System.setProperty("lornedex.accountUrl", accountUrl)
        }
    }

    @Test
    fun shellRestoredFromItsSavedStateServesTheShownPages() {
        prefs.isOsReviewDialogDisplayed = true
        login("000123.apple.taro")
        val saved = Bundle()
        // The state is saved into saved before the old activity is destroyed, so the new shell
        // below is restored from it.
        val old = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle(1_000) }.saveInstanceState(saved)
        old.pause().stop().destroy()
        // the closed shell no longer follows the member status
        val icon = accountIcon(old.get())
        // Flips whichever value the flag had, so the check holds however the flag started.
        MyApplication.isFreeAccount.value = MyApplication.isFreeAccount.value != true
        assertEquals(icon, accountIcon(old.get()))
        // After restoring, all five pages must be attached again, and a back press on the first
        // page shows the exit toast.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get().also { settle(1_000) }
        assertTrue((0 until 5).all { main.getFragment(it).isAdded })
        main.onBackPressed()
        assertEquals(app.getString(R.string.tap_back_again_to_exit), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun guestWithoutEntityIdStaysLoggedIn() {
        // Guest mode with no login at all, so no entity id or token is stored.
        prefs.skipLogin = true
        val main = start()
        settle(1_000)
        assertFalse(main.isFinishing)
        assertTrue(prefs.skipLogin)
        // generateSequence keeps reading until nextStartedActivity returns null, so started holds
        // every screen the shell launched.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == SplashActivity::class.java.name })
    }

    @Test
    fun reviewPromptShowsOnlyUnderItsConditions() {
        login("000123.apple.taro")
        // A past premium expiry plus homeVisitCount 2 is enough to show the prompt when the shell
        // starts.
        prefs.premiumExpiryDate = "2020-01-01 00:00"
        prefs.homeVisitCount = 2
        val main = start()
        val first = review()
        assertTrue(first.isShowing)
        // Showing the prompt records today's date in yyyy-MM-dd form, the value the 29 and 30 day
        // cases below compare against.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time), prefs.lastdisplaypopupReviewDialogDate)
        first.findViewById<Button>(R.id.btn_feedback).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://forms.example/feedback", browser.dataString)
        assertFalse(first.isShowing)

        fun daysAgo(days: Int) = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DATE, -days) }.time)
        // Every review-related preference is reset to false, empty or zero, then only the case
        // under test is applied. After that nav1 is tapped and the looper run, and the result is
        // whether a new review dialog appeared. For example, homeVisitCount 5 alone shows nothing,
        // while premiumRegistLimitDate with homeVisitCount 2 shows the prompt.
        fun shownOnHomeTap(setup: PreferencesManager.() -> Unit): Boolean {
            prefs.apply {
                isOsReviewDialogDisplayed = false; premiumExpiryDate = ""; premiumRegistLimitDate = ""
                premiumMyUnivasRegistDate = ""; homeVisitCount = 0; applicationLaunchCount = 0
                lastdisplaypopupReviewDialogDate = ""; favoriteUniversitiesJson = ""
            }
            prefs.setup()
            val before = reviews()
            main.binding.bottomNavigation.selectedItemId = R.id.nav1
            idle()
            return reviews() > before
        }
        assertFalse(shownOnHomeTap { homeVisitCount = 5 })
        assertTrue(shownOnHomeTap { premiumRegistLimitDate = "2027-03-31"; homeVisitCount = 2 })
        // A future premium expiry with one home visit shows nothing, even with ten launches.
        assertFalse(shownOnHomeTap { premiumExpiryDate = "2030-01-01 00:00"; homeVisitCount = 1; applicationLaunchCount = 10 })
        // A registration date with favourites needs ten launches: nine shows nothing, ten shows
        // the prompt.
        assertFalse(shownOnHomeTap {
            premiumMyUnivasRegistDate = "2026-04-01"; applicationLaunchCount = 9; favoriteUniversitiesJson = "[{}]"
        })
        assertTrue(shownOnHomeTap {
            premiumMyUnivasRegistDate = "2026-04-01"; applicationLaunchCount = 10; favoriteUniversitiesJson = "[{}]"
        })
        // Showing the prompt in the ten-launch case reset the launch count to zero.
        assertEquals(0, prefs.applicationLaunchCount)
        assertFalse(shownOnHomeTap { premiumExpiryDate = "x"; homeVisitCount = 2; isOsReviewDialogDisplayed = true })
        // With a last prompt date, 29 days ago still blocks the prompt and 30 days ago allows it.
        assertFalse(shownOnHomeTap { premiumExpiryDate = "x"; homeVisitCount = 2; lastdisplaypopupReviewDialogDate = daysAgo(29) })
        assertTrue(shownOnHomeTap { premiumExpiryDate = "x"; homeVisitCount = 2; lastdisplaypopupReviewDialogDate = daysAgo(30) })

        val rate = review()
        // Rate marks the OS review as shown and closes the dialog. The helper sets that flag back
        // to false, so the next case can show the prompt again.
        rate.findViewById<Button>(R.id.btn_rate).performClick()
        settle(500)
        assertTrue(prefs.isOsReviewDialogDisplayed)
        assertFalse(rate.isShowing)
        assertTrue(shownOnHomeTap { premiumExpiryDate = "x"; homeVisitCount = 2 })
        val close = review()
        close.findViewById<ImageView>(R.id.btn_close).performClick()
        assertFalse(close.isShowing)
    }

    @Test
    fun temporaryMemberNoticesShowTheDeadlineAndTheExpiryOnce() {
        prefs.isOsReviewDialogDisplayed = true
        login("000456.apple.hanako")
        start()
        // hanako is a temporary member. The notice gives her 2027-03-31 limit in the form the
        // registration_deadline string is filled with.
        val register = notice()
        assertTrue(register.isShowing)
        assertEquals(app.getString(R.string.popup_register_my_univas_title), register.findViewById<TextView>(R.id.txt_title).text)
        assertEquals(app.getString(R.string.registration_deadline, "2027年03月31日"),
            register.findViewById<TextView>(R.id.txt_expire_date).text)
        register.findViewById<TextView>(R.id.btn_close).performClick()
        assertFalse(register.isShowing)

        // A former temporary member whose limit has passed (the server no longer sends temp_user).
        login("000123.apple.taro")
        // A limit date in the past, set after the login so this member gets the expired notice on
        // start.
        prefs.premiumRegistLimitDate = "2026-01-01"
        start()
        val expired = notice()
        assertTrue(expired.isShowing)
        assertEquals(app.getString(R.string.popup_expired_my_univas_title), expired.findViewById<TextView>(R.id.txt_title).text)
        // The expired notice clears isFirstLaunchExpiredTempUser, which is why another start adds
        // no notice.
        assertFalse(prefs.isFirstLaunchExpiredTempUser)
        val shown = notices()
        start()
        assertEquals(shown, notices())
    }

    @Test
    fun backPopsTheTabThenAsksTwiceWithinThreeSeconds() {
        prefs.isOsReviewDialogDisplayed = true
        login("000123.apple.taro")
        val main = start()
        val home = main.getFragment(0) as HomeFragment
        // Baseline, so the checks below count only toasts this test causes.
        val toasts = ShadowToast.shownToastCount()
        home.binding.btnShowAllArchive.performClick()
        settle(300)
        assertEquals(1, home.stackScreenCount())
        main.onBackPressed()
        settle(300)
        assertEquals(0, home.stackScreenCount())
        // Popping a pushed screen from the tab stack shows no toast.
        assertEquals(toasts, ShadowToast.shownToastCount())

        // goRedeem shows pager page 4; back from it returns to page 3 instead of leaving.
        main.goRedeem()
        settle(300)
        assertEquals(4, main.binding.pager.currentItem)
        main.onBackPressed()
        settle(300)
        assertEquals(3, main.binding.pager.currentItem)

        // The first back shows the exit toast. After 3.1 s the window has passed, so the next back
        // only shows the toast again (two toasts in total) and does not finish. A third back
        // within the window finishes the activity.
        main.onBackPressed()
        assertEquals(app.getString(R.string.tap_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_100))
        main.onBackPressed()
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
