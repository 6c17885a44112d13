/*
 * Drives the game detail screens through MainActivity under Robolectric. Each test logs in, builds
 * MainActivity (optionally from a game-detail link) and waits for Home's top info. It then reaches
 * a detail by tapping Home's first archive card, through the link, or from a calendar row. The
 * helpers must run in order, main() then home() then openedDetail(), because each waits on state
 * the previous step creates. Assertions read the fragments' bindings and view models directly, and
 * use shadowOf to catch started activities, loaded URLs and shown dialogs.
 */
package jp.lornedex.gamedetail

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import jp.lornedex.Backend
import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.installManifestProviders
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.GetEventCalendarRequest
import jp.lornedex.loginAs
import jp.lornedex.settle
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.calendar.CalendarFragment
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.gamedetail.ShareBottomSheetFragment
import jp.lornedex.ui.home.HomeFragment
import jp.lornedex.ui.home.HomeViewModel
import jp.lornedex.ui.setting.PlanSelectionActivity
import jp.lornedex.waitForMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.facebook.FacebookActivity
import com.squareup.picasso.Picasso
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.URLEncoder

/** Jobs 38, 39, 41: the native and web game detail and the share sheet, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class GameDetailTest {
    /**
     * The Robolectric application, used throughout for intents, strings, the package manager, the
     * content resolver and the clipboard.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reading Backend.server initialises the Backend object before each test; the value itself
        // is thrown away.
        Backend.server
        installManifestProviders()
    }

    /** MainActivity (logged in), optionally opened by a link; waits for the account state and Home's top info. */
    private fun main(sub: String, intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        // The login happens before the activity is built, so MainActivity starts already signed in
        // as the given sub.
        loginAs(sub)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = home(activity)
        // Home's cards are only used once this response is non-null, so every test starts from a
        // Home that has its top info.
        waitForMain { ViewModelProvider(home)[HomeViewModel::class.java].topInfoResponse.value != null }
        settle(500)
        return activity
    }

    private fun home(activity: MainActivity): HomeFragment {
        // Home may be attached only after setup returns, so this waits until a HomeFragment is
        // added before taking the first one.
        waitForMain { activity.supportFragmentManager.fragments.any { it is HomeFragment && it.isAdded } }
        return activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    private fun openedDetail(home: HomeFragment): GameDetailFragment {
        waitForMain { home.childFragmentManager.fragments.any { it is GameDetailFragment } }
        // last() takes the most recently added detail if several sit in Home's child manager;
        // waiting on eventDetailReasponse means the returned fragment already holds the detail
        // response its bindings are checked against.
        val detail = home.childFragmentManager.fragments.filterIsInstance<GameDetailFragment>().last()
        waitForMain { detail.viewModel.eventDetailReasponse.value != null }
        settle(300)
        return detail
    }

    private fun detailFromFirstCard(activity: MainActivity): GameDetailFragment {
        val home = home(activity)
        // The card tap opens the detail as a child fragment of Home, not as a new activity, which
        // is why openedDetail searches Home's child manager.
        home.binding.viewArchiveVideo1.root.performClick()
        return openedDetail(home)
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not visible.
     */
    private fun visible(view: View) = view.visibility == View.VISIBLE

    @Test
    fun freeAccountOpensDetailFromHomeCardAndSeesThePremiumOnlyView() {
        val activity = main("000123.apple.taro")
        // The free state is read at once, unlike the paid test, which has to wait for
        // isFreeAccount to turn false.
        assertEquals(true, MyApplication.isFreeAccount.value)
        val detail = detailFromFirstCard(activity)
        // The expected values come from the same response the screen drew, so the checks compare
        // binding text with response fields rather than fixed strings.
        val event = detail.viewModel.eventDetailReasponse.value!!.detail!!
        val b = detail.binding
        assertEquals(event.game_name, b.viewHeader.txtTitle.text.toString())
        assertEquals(event.overview, b.txtOverview.text.toString())
        // Participants are listed without comma separators (one per line, as the link test shows).
        assertFalse(b.txtParticipants.text.contains(","))
        assertEquals(event.video_id, b.videoPlayer.videoId)
        // Free: the plan prompt instead of the player, ads shown, nothing plays.
        assertTrue(visible(b.planSelectionLayout))
        assertFalse(visible(b.layoutPlayer))
        assertFalse(b.videoPlayer.isPlaying)
        assertTrue(visible(b.adManagerAdView))

        // Clearing the queue first makes nextStartedActivity below the activity started by the
        // plan button, not an earlier start.
        shadowOf(activity).clearNextStartedActivities()
        b.planSelectionButton.performClick()
        assertEquals(PlanSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.onBackPressed()
        settle(300)
        // Back pops the detail off Home's child stack rather than leaving MainActivity.
        assertTrue(home(activity).childFragmentManager.fragments.none { it is GameDetailFragment })
    }

    @Test
    fun paidAccountPlaysSeeksByChapterChangesSpeedAndGoesFullScreen() {
        val activity = main("000456.apple.hanako")
        // The paid state can arrive after top info, so the test waits for it before opening the
        // detail; otherwise the free layout would be checked.
        waitForMain { MyApplication.isFreeAccount.value == false }
        val detail = detailFromFirstCard(activity)
        val b = detail.binding
        assertFalse(visible(b.planSelectionLayout))
        assertTrue(visible(b.layoutPlayer))
        assertFalse(visible(b.adManagerAdView))
        assertTrue(b.videoPlayer.isPlaying)

        // Chapters (time_stamp type 1) in time order; a tap seeks the player.
        val chapters = b.rcvChapter
        // A RecyclerView creates no child views until it is measured and laid out; 480x2000 is
        // tall enough for all three chapter rows, so getChildAt(1) is the second chapter.
        chapters.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0)
        chapters.layout(0, 0, 480, 2000)
        assertEquals(3, chapters.adapter!!.itemCount)
        chapters.getChildAt(1).performClick()
        // A position above zero after tapping the second chapter shows that the tap seeked past
        // the start.
        assertTrue(b.videoPlayer.currentPosition > 0)

        // Controller: pause, mute, ten seconds on.
        b.imgPausePortrait.performClick()
        assertFalse(b.videoPlayer.isPlaying)
        b.imgMutePortrait.performClick()
        assertTrue(b.videoPlayer.isMute)
        val at = b.videoPlayer.currentPosition
        b.imgForward.performClick()
        // Forward adds exactly 10,000 ms: if the player sat at 4,200 ms it must now be at 14,200
        // ms.
        assertEquals(at + 10_000, b.videoPlayer.currentPosition)

        // Speeds from the raw JSON, in the portrait list; a pick marks it, sets the player's rate and shows it a moment.
        b.imgSpeedPortrait.performClick()
        assertTrue(visible(b.layoutSpeedList))
        val speeds = b.rcvSpeedList
        speeds.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0)
        speeds.layout(0, 0, 480, 2000)
        // Six speeds; index 4 is the 1.5x entry that the next checks read back from the
        // ExoPlayer's playback parameters.
        assertEquals(6, speeds.adapter!!.itemCount)
        speeds.getChildAt(4).performClick()
        // The pick is marked in the view model's playbackSpeeds list as well as applied to the
        // player.
        assertTrue(detail.viewModel.playbackSpeeds[4].checked)
        assertEquals(1.5f, (b.videoPlayer.videoDisplay as ExoPlayerVideoDisplayComponent).exoPlayer.playbackParameters.speed)
        assertFalse(visible(b.layoutSpeedList))
        assertEquals("1.5x", b.viewCurrentSpeedLand.txtCurrentSpeed.text.toString())
        // After 2.5 seconds of settling, the current-speed label must have hidden itself again.
        settle(2_500)
        assertFalse(visible(b.viewCurrentSpeedLand.root))

        // Full screen: landscape controller and speed list; back leaves full screen first.
        b.imgFullscreenPortrait.performClick()
        assertTrue(visible(b.viewControllerLand.root))
        // Full screen hides the scrolling content along with the portrait controller.
        assertFalse(visible(b.scrollContent))
        b.viewControllerLand.imgSpeed.performClick()
        assertTrue(visible(b.viewSpeedListLand.root))
        assertEquals(6, b.viewSpeedListLand.rcvPlaybackSpeed.adapter!!.itemCount)
        // The first back only leaves full screen; the detail stays added.
        activity.onBackPressed()
        settle(300)
        assertTrue(visible(b.scrollContent))
        assertTrue(detail.isAdded)
    }

    @Test
    fun participantsAndOverviewShowAllFromTheGameDetailLink() {
        // A game_detail view link with an id extra and the deep-link flag opens the detail
        // directly over Home, with no card tap.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("univas-plus-app://action/game_detail"))
            .setClass(app, MainActivity::class.java).putExtra("id", 1094).putExtra("is_deep_link_flag", true)
        val activity = main("000456.apple.hanako", link)
        val detail = openedDetail(home(activity))
        val b = detail.binding
        // Six universities: one a line, folded at five with "show all".
        assertEquals(6, b.txtParticipants.text.lines().size)
        waitForMain { visible(b.txtShowAllParticipants) }
        b.txtShowAllParticipants.performClick()
        // Show all lifts the line limit to Int.MAX_VALUE; hide sets it back to five.
        assertEquals(Int.MAX_VALUE, b.txtParticipants.maxLines)
        assertTrue(visible(b.txtHideParticipants))
        b.txtHideParticipants.performClick()
        assertEquals(5, b.txtParticipants.maxLines)

        // A longer overview, measured as EventDetailObserver measures it: folded at three lines.
        b.txtOverview.ellipsize = null
        b.txtOverview.text = (1..10).joinToString("\n") { "line $it" }
        // Posting on the view defers the runnable until after the new text has been laid out.
        b.txtOverview.post(jp.lornedex.ui.gamedetail.GameDetailSwitchRunnable(detail, 0))
        waitForMain { visible(b.txtShowAllOverview) }
        b.txtShowAllOverview.performClick()
        assertTrue(visible(b.txtHideOverview))
        b.txtHideOverview.performClick()
        // Hiding folds the overview back to three lines.
        assertEquals(3, b.txtOverview.maxLines)
    }

    @Test
    fun multiAngleEventInTheNativeDetailGivesTheErrorDialogAndGoesBack() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("univas-plus-app://action/game_detail"))
            .setClass(app, MainActivity::class.java).putExtra("id", 1016).putExtra("is_deep_link_flag", true)
        val activity = main("000456.apple.hanako", link)
        val home = home(activity)
        openedDetail(home)
        // For this event the detail raises the api_fail dialog; the most recently shown
        // AlertDialog is taken.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
        assertEquals(app.getString(R.string.api_fail), dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())
        // Confirming the dialog removes the detail from Home's children.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(300)
        assertTrue(home.childFragmentManager.fragments.none { it is GameDetailFragment })
    }

    @Test
    fun webDetailFromCalendarRowLoadsLockedPageAndHandlesPlanAndShareLinks() {
        val activity = main("000123.apple.taro")
        val calendar = activity.supportFragmentManager.fragments.filterIsInstance<CalendarFragment>().first()
        // The row is fetched straight from the repository for one fixed month, and the first
        // archive with multi_angle 1 is chosen; the calendar opens such a row in the web detail,
        // not the native one.
        val row = DataModule.productRepository.getEventCalendar(GetEventCalendarRequest().apply {
            year = "2018"; month = "11"; limit = 50
        }).execute().body()!!.archives!!.first { it.multi_angle == 1 }
        calendar.openGameDetail(row)
        waitForMain { calendar.childFragmentManager.fragments.any { it is GameDetailWebViewFragment } }
        val web = calendar.childFragmentManager.fragments.filterIsInstance<GameDetailWebViewFragment>().first()
        val webView = web.binding.wvContent
        // The loaded page carries the row's id and islock=1 for this free account.
        assertEquals("https://exampleapp.example/game/${row.id}?islock=1", shadowOf(webView).lastLoadedUrl)
        assertEquals(row.game_name, web.binding.viewWebviewHeader.txtTitle.text.toString())
        settle(1_000)

        shadowOf(activity).clearNextStartedActivities()
        // The client is called directly with the app's own action URLs; true means the app handled
        // the URL and the WebView does not load it.
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, "exampleapp-app://action/plan"))
        assertEquals(PlanSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The share action opens the bottom sheet as a child of the web fragment.
        assertTrue(client.shouldOverrideUrlLoading(webView, "exampleapp-app://action/share"))
        settle(300)
        assertNotNull(web.childFragmentManager.fragments.filterIsInstance<ShareBottomSheetFragment>().firstOrNull())

        // The header's back button removes the web detail from the calendar's children.
        web.binding.viewWebviewHeader.btnBack.performClick()
        settle(300)
        assertTrue(calendar.childFragmentManager.fragments.none { it is GameDetailWebViewFragment })
    }

    /**
     * Registers a launcher activity for pkg in the shadow package manager, so lookups of that
     * package resolve as for an installed app; addActivityIfNotPresent means a second call for the
     * same package adds no second activity.
     */
    private fun install(pkg: String) {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun shareSheetFromTheDetailSendsTheGameToEachTarget() {
        val activity = main("000456.apple.hanako")
        val detail = detailFromFirstCard(activity)
        val event = detail.viewModel.eventDetailReasponse.value!!.detail!!
        // getWebGameUrl builds the game's web link, which every share target below must carry.
        val link = DataModule.getWebGameUrl(event.id!!)
        // Expected text, one item per line: game name, link, the hashtag string, then the
        // competition and tournament names each after a hash sign.
        val text = "${event.game_name}\n$link\n${app.getString(R.string.lornedex_hashtag)}\n#${event.competition_name}\n#${event.tournament?.name}"
        detail.binding.btnShare.performClick()
        settle(300)
        val sheet = detail.childFragmentManager.fragments.filterIsInstance<ShareBottomSheetFragment>().first()
        val s = sheet.binding
        // Each step clears the started queue, clicks, waits a second and returns what that click
        // alone started, or null.
        fun next(click: View): Intent? {
            shadowOf(activity).clearNextStartedActivities()
            click.performClick()
            settle(1_000)
            return shadowOf(activity).nextStartedActivity
        }

        // Apps missing: the store page.
        assertEquals("market://details?id=jp.naver.line.android", next(s.btnShareLine)!!.data.toString())
        install("jp.naver.line.android")
        install("com.twitter.android")
        // LINE: its share URL with the encoded text.
        assertEquals("https://line.me/R/share?text=" + URLEncoder.encode(text, "utf-8"), next(s.btnShareLine)!!.data.toString())
        // Twitter: sign-in, then the composer with the text and the header image.
        // On Android 7 to 9 the header image goes out as a content URI the other app can read.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 28 (P) for the Twitter step and restored in finally even if the
        // step throws, so later steps see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        val tweet = try { next(s.btnShareTwitter)!! } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        assertEquals("com.twitter.android", tweet.`package`)
        assertEquals(text, tweet.getStringExtra(Intent.EXTRA_TEXT))
        val image = tweet.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", image.scheme)
        // Opening and decoding the URI through the content resolver shows it points at a readable
        // image.
        assertNotNull(app.contentResolver.openInputStream(image)!!.use { BitmapFactory.decodeStream(it) })
        // Facebook: the SDK's share dialog with the game's link.
        install("com.facebook.katana")
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)   // granted at install on a device
        val facebook = next(s.btnShareFacebook)!!
        // The Facebook button starts the SDK's FacebookActivity; the link sits in the params
        // bundle inside METHOD_ARGS.
        assertEquals(FacebookActivity::class.java.name, facebook.component!!.className)
        assertEquals(link, facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!.getBundle("params")!!.getString("link"))
        // Other apps: the chooser with tournament, game and link.
        val chooser = next(s.btnShareOthers)!!
        // The chooser wraps the send intent in EXTRA_INTENT; its text orders tournament, game and
        // link, with no hashtags.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${event.tournament?.name}\n${event.game_name}\n$link", send.getStringExtra(Intent.EXTRA_TEXT))
        // Copy link: the game's web URL and the toast.
        s.btnCopyLink.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the link in the clip's first item.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copy_link_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSheetRecreatedWithTheScreenStillCopiesTheGameLink() {
        // The same start-up as main(), but the controller is kept so the activity can be
        // recreated.
        loginAs("000456.apple.hanako")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForMain { ViewModelProvider(home(controller.get()))[HomeViewModel::class.java].topInfoResponse.value != null }
        settle(500)
        val detail = detailFromFirstCard(controller.get())
        val event = detail.viewModel.eventDetailReasponse.value!!.detail!!
        val link = DataModule.getWebGameUrl(event.id!!)
        detail.binding.btnShare.performClick()
        settle(300)
        // recreate destroys and rebuilds MainActivity; the restored fragments are new instances.
        controller.recreate()
        settle(1_000)
        // The sheet is looked up again through the new Home and detail, since earlier references
        // belong to destroyed fragments.
        val sheet = home(controller.get()).childFragmentManager.fragments.filterIsInstance<GameDetailFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<ShareBottomSheetFragment>().first()
        sheet.binding.btnCopyLink.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Twitter, then the sheet closed before the game's image has loaded: no composer, no crash
        install("com.twitter.android")
        // Invalidating the header image in Picasso's cache makes the Twitter step load it again,
        // so the dismiss below comes before the image arrives.
        Picasso.with(app).invalidate(event.header_image)
        shadowOf(controller.get()).clearNextStartedActivities()
        sheet.binding.btnShareTwitter.performClick()
        sheet.dismiss()
        settle(1_000)
        // Nothing is started after the dismiss, and the test ends without an exception.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
