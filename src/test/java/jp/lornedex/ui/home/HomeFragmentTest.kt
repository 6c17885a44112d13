/*
 * Tests the Home tab as hosted by MainActivity, logged in as one member. setUp clears
 * AndroidViewModelFactory's static instance, sets preferences and stores a login. startHome builds
 * the activity, takes pager page 0 and waits until the view model has top info, ranking, and both
 * favourite loads. Private members are reached by reflection: HomeFragment.viewModel,
 * SearchResultFragment.parentViewModel and SwipeRefreshLayout.mListener. The failure tests swap
 * the lornedex.serviceUrl port for a closed one and restore it in finally. They find retry dialogs
 * by their network-error text.
 */
package jp.lornedex.ui.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.lornedex.Backend
import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.installManifestProviders
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.MovieType
import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.remote.model.response.RankingReasponse
import jp.lornedex.settle
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.ui.setting.PlanSelectionActivity
import jp.lornedex.ui.setting.mychannel.MyChannelActivity
import jp.lornedex.visibleTexts
import jp.lornedex.waitForMain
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
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/** The Home tab (jobs 23, 24) through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesManager(app)

    @Before
    fun setUp() {
        // AndroidViewModelFactory keeps the first Application statically; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Backend.server
        installManifestProviders()
        prefs.isForceLogout202411 = true
        // Keeps the review prompt from adding dialogs the retry-dialog lookups would have to skip.
        prefs.isOsReviewDialogDisplayed = true
        val response = DataModule.myUnivasApiRepository.loginSiwa("000123.apple.taro").execute()
        prefs.setEntityId(response.headers()["entity_id"]!!)
        prefs.setToken(response.headers()["token"]!!)
    }

    /**
     * Reads the private viewModel field each time, so after a recreate it returns whatever model
     * that fragment holds.
     */
    private val HomeFragment.vm
        get() = HomeFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(this) as HomeViewModel

    private fun startHome(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.getFragment(0) as HomeFragment
        // All four must hold. Top info and ranking come from separate requests, and the two isDone
        // flags cover the competition and university loads.
        waitForMain {
            home.vm.topInfoResponse.value != null && home.vm.rankingReasponse.value != null &&
                home.vm.isDoneGetCompetition && home.vm.isDoneGetUniversity
        }
        settle(1_000)
        return main to home
    }

    /**
     * Empties the queue of started intents, so the next nextStartedActivity is the one caused by
     * the following tap.
     */
    private fun Activity.drainStarted() {
        while (shadowOf(this).nextStartedActivity != null) Unit
    }

    /**
     * findFragmentById returns the fragment most recently added to the container, so this is the
     * top of the tab's own stack.
     */
    private fun HomeFragment.top(): Fragment? = childFragmentManager.findFragmentById(R.id.container)

    /**
     * The parentViewModel of the pushed search result holds the preset filters, which the tests
     * compare with the tapped section.
     */
    private fun searchPreset(fragment: Fragment?) = SearchResultFragment::class.java.getDeclaredField("parentViewModel")
        .apply { isAccessible = true }.get(fragment) as SearchViewModel

    /**
     * The !! needs the row to be laid out, which is why the favourites test scrolls to a position
     * before using it.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * lastOrNull gives the most recent showing AlertDialog whose visible texts include the network
     * error message, or null when there is none.
     */
    private fun retryDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.window?.decorView?.visibleTexts()?.contains(app.getString(R.string.message_network_error)) == true }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun feedShowsTheServersTopAndRankingAndOpensWhatIsTapped() {
        val (main, home) = startHome()
        val b = home.binding
        val top = home.vm.topInfoResponse.value!!

        val images = top.images!!
        // One tab-indicator entry per banner image.
        assertEquals(images.size, b.tabLayout.tabCount)
        settle(3_000)
        // After three seconds the banner pager has moved past its adapter's firstPosition, so it
        // advances on its own.
        assertTrue(b.pagerBanner.currentItem > (b.pagerBanner.adapter as TopBannerPagerAdapter).firstPosition)
        main.drainStarted()
        b.pagerBanner.getChildAt(0).performClick()
        idle()
        val banner = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, banner.action)
        // The first child may be any banner once the pager has moved, so the test only requires
        // the opened link to be one of the images' links.
        assertTrue(images.map { it.link }.contains(banner.dataString))
        b.imgSecondBanner.performClick()
        assertEquals(home.vm.randomSecondImage.value!!.link, shadowOf(main).nextStartedActivity.dataString)

        val carousel = b.carouselViewLiveVideo.getChildAt(0) as RecyclerView
        assertEquals(top.live!!.size, carousel.adapter!!.itemCount)
        carousel.row(0).performClick()
        settle(300)
        // The detail screen depends on multi_angle: 1 opens the web view detail, anything else the
        // plain detail.
        val liveDetail = if (top.live!![0].multi_angle == 1) GameDetailWebViewFragment::class.java else GameDetailFragment::class.java
        assertEquals(liveDetail, home.top()!!.javaClass)
        main.onBackPressed()
        settle(300)
        b.viewPostedVideo1.root.performClick()
        settle(300)
        val postedDetail = if (top.posted!![0].multi_angle == 1) GameDetailWebViewFragment::class.java else GameDetailFragment::class.java
        assertEquals(postedDetail, home.top()!!.javaClass)
        main.onBackPressed()
        settle(300)

        // A null list from the server counts as zero rows.
        assertEquals(top.otherArchive?.size ?: 0, b.rcvArchiveVideo.adapter!!.itemCount)
        assertEquals(top.otherPosted?.size ?: 0, b.rcvPostedVideo.adapter!!.itemCount)
        b.btnShowAllArchive.performClick()
        settle(300)
        val archivePreset = searchPreset(home.top())
        assertTrue(archivePreset.isAllMovieTypeWithoutLive)
        assertEquals(MovieTypeTab.TAB_ARCHIVE.value, archivePreset.selectedMovieTab)
        main.onBackPressed()
        settle(300)

        val ranking = home.vm.rankingReasponse.value!!
        assertEquals(ranking[0].post_title + "総合全国ランキング", b.txtUnivasCupRanking.text.toString())
        // The ranking shows at most three rows, whatever the list's length.
        assertEquals(minOf(3, ranking[0].ranking!!.size), b.rcvUnivasCupRanking.adapter!!.itemCount)
        assertTrue(b.rcvUnivasCupRanking.visibleTexts().contains(ranking[0].ranking!![0].name))
        // an empty ranking list: no title and no rows, and the binding does not fail
        home.vm.rankingReasponse.value = RankingReasponse()
        idle()
        // Title and rows are both cleared for an empty ranking.
        assertEquals("", b.txtUnivasCupRanking.text.toString())
        assertEquals(0, b.rcvUnivasCupRanking.adapter!!.itemCount)

        // A free account: premium banners and the ad show, the multi-view button does not.
        assertEquals(View.VISIBLE, b.premiumBanner1.visibility)
        assertEquals(View.VISIBLE, b.premiumBanner2.visibility)
        assertEquals(View.VISIBLE, b.adManagerAdView.visibility)
        assertEquals(View.GONE, b.gamesChangeButton.visibility)
        main.drainStarted()
        b.premiumBanner2.performClick()
        assertEquals(PlanSelectionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // LiveData setValue on the main thread notifies active observers at once, so visibility
        // can be checked without idling.
        MyApplication.isFreeAccount.value = false
        assertEquals(View.GONE, b.premiumBanner1.visibility)
        assertEquals(View.GONE, b.premiumBanner2.visibility)
        assertEquals(View.GONE, b.adManagerAdView.visibility)

        val before = home.vm.topInfoResponse.value
        // The refresh listener is private, so it is called directly rather than through a swipe
        // gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // An identity check, so the wait ends only once a new top answer object has been stored.
        waitForMain { home.vm.topInfoResponse.value !== before && home.vm.isDoneGetUniversity && home.vm.isDoneGetCompetition }
        settle(500)
    }

    @Test
    fun multiViewButtonNeedsTwoSingleAngleLivesAndAPaidAccount() {
        val (main, home) = startHome()
        val live = home.vm.topInfoResponse.value!!.live!!
        // The flag's start value is true exactly when at least two live entries have multi_angle
        // 0.
        assertEquals(live.count { it.multi_angle == 0 } >= 2, MyApplication.showGameChangeButton.value)
        // Of the three combinations, only show true with free false makes the button visible.
        for ((show, free) in listOf(true to true, false to false, true to false)) {
            MyApplication.showGameChangeButton.value = show
            MyApplication.isFreeAccount.value = free
            idle()
            assertEquals(if (show && !free) View.VISIBLE else View.GONE, home.binding.gamesChangeButton.visibility)
        }
        main.drainStarted()
        home.binding.gamesChangeButton.performClick()
        assertEquals(MultiViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun rankingRetryLoadsItAfterATransportFailure() {
        val (_, home) = startHome()
        // Cleared so the wait after the retry ends only on a freshly loaded ranking.
        home.vm.rankingReasponse.value = null
        val serviceUrl = System.getProperty("lornedex.serviceUrl")!!
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("lornedex.serviceUrl", serviceUrl.replace(":${Backend.server.port()}/", ":$closedPort/"))
        try {
            home.vm.getRanking()
            // Up to 20 s, to allow for the failing connection and any retries before the dialog
            // appears.
            waitForMain(20_000) { retryDialog() != null }
        } finally {
            System.setProperty("lornedex.serviceUrl", serviceUrl)
        }
        // Tapped after the URL is restored, so the retry reaches the backend and loads three rows.
        retryDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForMain { home.vm.rankingReasponse.value != null }
        settle(300)
        assertEquals(3, home.binding.rcvUnivasCupRanking.adapter!!.itemCount)
    }

    @Test
    fun favouriteListsFailingGiveOneRetryDialogEach() {
        val (_, home) = startHome()
        val serviceUrl = System.getProperty("lornedex.serviceUrl")!!
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("lornedex.serviceUrl", serviceUrl.replace(":${Backend.server.port()}/", ":$closedPort/"))
        // Counts every retry dialog still showing, so duplicate dialogs for one failure would
        // raise the count.
        val retries = { ShadowDialog.getShownDialogs().count { it.isShowing && it.window!!.decorView.visibleTexts().contains(app.getString(R.string.message_network_error)) } }
        try {
            home.vm.getFavoriteList()
            waitForMain(20_000) { retries() >= 2 }
            settle(1_000)
        } finally {
            System.setProperty("lornedex.serviceUrl", serviceUrl)
        }
        // competitions and universities: one dialog each
        assertEquals(2, retries())
    }

    @Test
    fun recreatedHomeOpensATappedBannerOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first fragment must have its top info before the recreate, so the restored one
        // starts from a loaded model.
        waitForMain { (controller.get().getFragment(0) as HomeFragment).vm.topInfoResponse.value != null }
        controller.recreate()
        val main = controller.get()
        lateinit var home: HomeFragment
        waitForMain {
            // After the recreate the fragment list may still hold detached instances, so the first
            // added HomeFragment is taken. The wait returns false until one exists and its banner
            // adapter is set.
            home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.isAdded } ?: return@waitForMain false
            home.binding.pagerBanner.adapter != null
        }
        settle(500)
        main.drainStarted()
        home.binding.pagerBanner.getChildAt(0).performClick()
        idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        // The second read being null shows a single tap started exactly one activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun favouritesStripFollowsTheSavedOrderAndLoadsFiveVideos() {
        // Comma-separated id lists that fix the order of the favourites strip.
        prefs.favoriteUniversitiesOrder = "300007,300001"
        prefs.favoriteCompetitionsOrder = "6,2"
        val (main, home) = startHome()
        val vm = home.vm
        val b = home.binding
        waitForMain { vm.eventListResponse.value != null }
        // Both lists come back in the saved order, not the server's, and the universities are also
        // cached in favoriteUniversitiesJson.
        assertEquals(listOf("300007", "300001"), vm.favoriteUniversityList.value!!.map { it.entityId })
        assertEquals(listOf("6", "2"), vm.favoriteCompetitionList.value!!.map { it.id })
        assertTrue(prefs.favoriteUniversitiesJson.contains("300007"))
        // both lists answer at once on the first load: all four chips
        settle(500)
        // Four chips means two universities plus two competitions. The first chip, university
        // 300007, is selected and drives the first video request.
        assertEquals(4, b.rcvFavoriteHeader.adapter!!.itemCount)
        assertEquals("300007", vm.selectedUniversity.value!!.entityId)
        assertEquals("300007", vm.getEvenListRequest.universityEntityIds)
        assertTrue(vm.eventListResponse.value!!.archives!!.size <= 5)
        assertEquals(View.VISIBLE, b.viewMyChannelData.visibility)

        var shown = vm.eventListResponse.value
        // Scrolled first so row 2 has a view holder. That row is competition 6, the third chip
        // after the two universities.
        b.rcvFavoriteHeader.scrollToPosition(2)
        settle(300)
        b.rcvFavoriteHeader.row(2).performClick()
        waitForMain { vm.eventListResponse.value !== shown }
        // Choosing a competition clears the selected university and requests videos for that
        // competition.
        assertNull(vm.selectedUniversity.value)
        assertEquals("6", vm.getEvenListRequest.competitionIds)
        val soccer = vm.eventListResponse.value!!.archives!!
        assertTrue(soccer.size in 1..5)
        // competition_id can list several ids separated by commas, so a match on any one of them
        // counts.
        assertTrue(soccer.all { it.competition_id!!.split(",").contains("6") })
        assertEquals(soccer.size, b.rcvFavoriteVideo.adapter!!.itemCount)

        shown = vm.eventListResponse.value
        b.btnTabPostedVideo.performClick()
        waitForMain { vm.eventListResponse.value !== shown }
        // The posted tab changes movieTypes to the posted type, and only posted videos come back.
        assertEquals(MovieType.POSTED_VIDEO.value.toString(), vm.getEvenListRequest.movieTypes)
        assertTrue(vm.eventListResponse.value!!.archives!!.all { it.movie_type == MovieType.POSTED_VIDEO })

        b.btnShowAllFavorite.performClick()
        settle(300)
        val preset = searchPreset(home.top())
        // Show all opens the search with the chip and the tab that were selected.
        assertEquals("6", preset.selectedCompetition!!.id)
        assertEquals(MovieTypeTab.TAB_POSTED.value, preset.selectedMovieTab)
        main.onBackPressed()
        settle(300)

        main.drainStarted()
        b.btnSettingMyChannel.performClick()
        assertEquals(MyChannelActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // With skipLogin set, the my-channel settings button leads to login guidance, while the
        // register-favourite button still opens MyChannelActivity.
        prefs.skipLogin = true
        b.btnSettingMyChannel.performClick()
        assertEquals(GuidanceActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        b.btnRegisterFavorite.performClick()
        assertEquals(MyChannelActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
