/*
 * Checks what MainActivity does with link intents from its two entry points, DeepLinkActivity and
 * the splash screen's notification path. dispatched and fromNotification build the entry activity
 * and return the Intent it starts. main asserts that intent targets MainActivity and builds it,
 * and startedBy reads what the main screen starts in turn. Before each test, a session from the
 * login headers is stored and the forced-logout flag is set, so the main screen stays open.
 */
package jp.lornedex.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.installManifestProviders
import jp.lornedex.remote.DataModule
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.calendar.CalendarFragment
import jp.lornedex.ui.deeplink.DeepLinkActivity
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.ShareBottomSheetFragment
import jp.lornedex.ui.home.HomeFragment
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.ui.setting.PlanSelectionActivity
import jp.lornedex.ui.splash.SplashActivity
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.settle
import jp.lornedex.waitForMain
import jp.lornedex.withPlainTextErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Links handled by the main screen, arriving both ways: dispatched from DeepLinkActivity (query parameters as
 * String extras) and from the splash screen's notification path (id/year/month as Int extras).
 */
@RunWith(RobolectricTestRunner::class)
class MainDeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        Backend.server
        installManifestProviders()
        val headers = DataModule.myUnivasApiRepository.loginSiwa("000123.apple.taro").execute().headers()
        PreferencesManager(app).setEntityId(headers["entity_id"]!!)
        PreferencesManager(app).setToken(headers["token"]!!)
        PreferencesManager(app).isForceLogout202411 = true // the one-time forced logout has run
    }

    private fun next(activity: android.app.Activity): Intent {
        var next: Intent? = null
        // Polls the shadow until it records a started Intent; waitForMain fails the test if none
        // comes.
        waitForMain { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** The MainActivity intent DeepLinkDispatch builds for link. */
    private fun dispatched(link: String) = next(Robolectric.buildActivity(DeepLinkActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get())

    /** The MainActivity intent the splash screen builds when launched from a notification carrying link. */
    private fun fromNotification(link: String) = next(Robolectric.buildActivity(SplashActivity::class.java,
        Intent(app, SplashActivity::class.java).putExtra("from", "sender").putExtra("rpr_url", link)).setup().get())

    private fun main(intent: Intent): MainActivity {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // settle gives the main looper time for link handling that finishes after setup, before
        // the caller inspects the activity.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle(300) }
    }

    private fun startedBy(main: MainActivity): Intent? {
        var started: Intent? = null
        // The returned intent cannot be null in practice, since waitForMain fails first.
        waitForMain { started = shadowOf(main).nextStartedActivity; started != null }
        return started
    }

    @Test
    fun newsAndPurchaseLinksOpenTheirScreens() {
        assertEquals(NewsListActivity::class.java.name,
            startedBy(main(dispatched("univas-plus-app://action/news_list")))!!.component!!.className)
        assertEquals(PlanSelectionActivity::class.java.name,
            startedBy(main(dispatched("univas-plus-app://action/purchase")))!!.component!!.className)
        val fromSplash = fromNotification("univas-plus-app://action/news_id?id=204")
        // get, not getString: on the splash path the id is an Int extra, so it compares equal to
        // 204 only as an Int.
        assertEquals(204, fromSplash.extras!!.get("id"))
        for (intent in listOf(dispatched("univas-plus-app://action/news_id?id=204"), fromSplash)) {
            val article = startedBy(main(intent))!!
            assertEquals(WebviewActivity::class.java.name, article.component!!.className)
            assertEquals("メンテナンスのお知らせ", article.getStringExtra("webview_intro"))
            assertEquals("2026.08.28. 18:00", article.getStringExtra("webview_time"))   // 24-hour clock
        }
    }

    @Test
    fun newsLinkWithTheNewsFailingReportsIt() {
        val intent = dispatched("univas-plus-app://action/news_id?id=202")
        // With plain-text errors on the service URL the news request fails, and the main view
        // model must publish onAPIFailure.
        withPlainTextErrors("lornedex.serviceUrl") {
            val main = main(intent)
            waitForMain { main.viewModel.onAPIFailure.value != null }
        }
    }

    @Test
    fun calendarLinkSetsItsDateFromEitherSource() {
        val link = "univas-plus-app://action/calendar?year=2026&month=5&day=3"
        val fromSplash = fromNotification(link)
        // On the splash path the year arrives as an Int extra, not a String.
        assertEquals(2026, fromSplash.extras!!.get("year"))
        for (intent in listOf(dispatched(link), fromSplash)) {
            val main = main(intent)
            val calendar = main.getFragment(1) as CalendarFragment
            // Both paths must leave CalendarFragment with the same Int year, month and day.
            assertEquals(listOf(2026, 5, 3), listOf(calendar.yearFromDeeplink, calendar.monthFromDeeplink, calendar.dayFromDeeplink))
        }
    }

    @Test
    fun homeLinksOpenGameDetailShareOrStayOnTop() {
        for (intent in listOf(dispatched("univas-plus-app://action/game_detail?id=1001"),
                fromNotification("univas-plus-app://action/game_detail?id=1001"))) {
            val home = main(intent).getFragment(0) as HomeFragment
            settle(300)
            // single(): the link opens exactly one GameDetailFragment, whose KEY_EVENT_ID argument
            // is the link's id.
            val detail = home.childFragmentManager.fragments.filterIsInstance<GameDetailFragment>().single()
            assertEquals(1001, detail.requireArguments().getInt("KEY_EVENT_ID"))
        }
        val share = main(dispatched("univas-plus-app://action/share")).getFragment(0) as HomeFragment
        settle(300)
        assertTrue(share.childFragmentManager.fragments.any { it is ShareBottomSheetFragment })

        val top = main(dispatched("univas-plus-app://action/top"))
        settle(300)
        // The top link starts no activity and opens no game detail.
        assertNull(shadowOf(top).nextStartedActivity)
        assertTrue((top.getFragment(0) as Fragment).childFragmentManager.fragments.none { it is GameDetailFragment })
    }

    @Test
    fun searchDetailLinkPresetsTheResults() {
        val main = main(dispatched("univas-plus-app://action/search_detail?competition_ids=2&univercity_entity_ids=300007" +
            "&movie_types=2&season=2025&sort=new"))
        // Index 2 of the main pager holds the search tab.
        val search = main.getFragment(2) as SearchFragment
        var result: SearchResultFragment? = null
        waitForMain { result = search.childFragmentManager.fragments.filterIsInstance<SearchResultFragment>().firstOrNull(); result != null }
        // parentViewModel is private, so reflection reads the SearchViewModel the result screen
        // was given, which holds the presets from the link's query.
        val preset = SearchResultFragment::class.java.getDeclaredField("parentViewModel")
            .apply { isAccessible = true }.get(result) as SearchViewModel
        // Competition and university come back as String ids, the season as an Int year, and sort
        // as given.
        assertEquals(listOf("2", "300007", 2025, "new"),
            listOf(preset.selectedCompetition?.id, preset.selectedUniversity?.entityId, preset.selectedYear, preset.sort))
    }
}
