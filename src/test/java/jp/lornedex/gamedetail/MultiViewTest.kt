/*
 * Exercises MultiViewActivity, which plays up to four lives side by side. One test reaches it from
 * Home's games-change button as a paid member; the others build it directly with createIntent and
 * an optional competition id. Slots are always read through the four video containers in order, so
 * index i of players() lines up with the i-th live of getLiveList. The tests check which lives
 * fill the slots, that only one slot is unmuted at a time, full screen, reselection, back
 * handling, recreation, and the short and empty live lists.
 */
package jp.lornedex.gamedetail

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.Backend
import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.installManifestProviders
import jp.lornedex.remote.DataModule
import jp.lornedex.settle
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.ui.gamedetail.MultiViewFragment
import jp.lornedex.ui.gamedetail.VideoPlayerView
import jp.lornedex.ui.home.HomeFragment
import jp.lornedex.ui.home.HomeViewModel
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

/** Job 40: multi-view, opened by the game-change button. */
@RunWith(RobolectricTestRunner::class)
class MultiViewTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reading Backend.server initialises the Backend object before each test; the value is
        // unused.
        Backend.server
        installManifestProviders()
    }

    /**
     * The four slots in screen order; the tests index them 0 to 3 against the live list.
     */
    private fun players(fragment: MultiViewFragment) = with(fragment.binding) {
        listOf(videoContainer, videoContainer2, videoContainer3, videoContainer4)
    }

    /**
     * Builds the screen for competitionId (null for all lives), waits for its fragment, then
     * settles a second before the slots are read.
     */
    private fun open(competitionId: String?): Pair<MultiViewActivity, MultiViewFragment> {
        val activity = Robolectric.buildActivity(MultiViewActivity::class.java,
            MultiViewActivity.createIntent(app, competitionId)).setup().get()
        waitForMain { activity.supportFragmentManager.fragments.any { it is MultiViewFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MultiViewFragment>().first()
        settle(1_000)
        return activity to fragment
    }

    /**
     * A slot counts as empty when its empty image is VISIBLE.
     */
    private fun empty(player: VideoPlayerView) = player.binding.emptyImage.visibility == View.VISIBLE

    @Test
    fun gameChangeButtonOpensFourLivesWithExclusiveSoundAndReselection() {
        // Logs in through the repository and stores the returned entity_id and token in
        // preferences before MainActivity is built, instead of using loginAs.
        val headers = DataModule.myUnivasApiRepository.loginSiwa("000456.apple.hanako").execute().headers()
        PreferencesManager(app).setEntityId(headers["entity_id"]!!)
        PreferencesManager(app).setToken(headers["token"]!!)
        PreferencesManager(app).isForceLogout202411 = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForMain { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isAdded } }
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // The button is checked only once both the top info and the paid state are in.
        waitForMain { ViewModelProvider(home)[HomeViewModel::class.java].topInfoResponse.value != null && MyApplication.isFreeAccount.value == false }
        settle(500)
        assertEquals(View.VISIBLE, home.binding.gamesChangeButton.visibility)
        shadowOf(main).clearNextStartedActivities()
        home.binding.gamesChangeButton.performClick()
        // The intent the button started is reused below to build MultiViewActivity, so the screen
        // gets exactly the button's extras.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MultiViewActivity::class.java.name, intent.component!!.className)

        val lives = DataModule.productRepository.getLiveList(null).execute().body()!!.live!!
        // More than four lives, so the screen has to choose; it takes the first four in list
        // order.
        assertTrue(lives.size > 4)
        val activity = Robolectric.buildActivity(MultiViewActivity::class.java, intent).setup().get()
        waitForMain { activity.supportFragmentManager.fragments.any { it is MultiViewFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MultiViewFragment>().first()
        val players = players(fragment)
        waitForMain { players[0].binding.videoPlayer.videoId != null }
        // The first four lives, the first one heard.
        assertEquals(lives.take(4).map { it.video_id }, players.map { it.binding.videoPlayer.videoId })
        // Only slot 0 starts unmuted, and all four play.
        assertEquals(listOf(false, true, true, true), players.map { it.binding.videoPlayer.isMute })
        assertTrue(players.all { it.binding.videoPlayer.isPlaying })
        // Unmuting the third mutes the others.
        players[2].binding.imgMute.performClick()
        // Sound is exclusive: unmuting slot 2 mutes slot 0 again.
        assertEquals(listOf(true, true, false, true), players.map { it.binding.videoPlayer.isMute })
        // Full screen: the chosen one plays heard, the others pause.
        players[1].binding.imgFullscreen.performClick()
        // Full screen on slot 1 hides slot 0 as INVISIBLE and pauses it, while slot 1 plays
        // unmuted.
        assertEquals(View.INVISIBLE, players[0].visibility)
        assertFalse(players[1].binding.videoPlayer.isMute)
        assertFalse(players[0].binding.videoPlayer.isPlaying)
        // Tapping the same button again leaves full screen, and all four play again.
        players[1].binding.imgFullscreen.performClick()
        assertTrue(players.all { it.binding.videoPlayer.isPlaying })

        // "Select lives": the overlay with every live; dropping one leaves three players.
        fragment.binding.selectLiveButton.performClick()
        waitForMain { fragment.binding.selectLiveView.visibility == View.VISIBLE }
        val list = fragment.binding.selectLiveView.findViewById<RecyclerView>(R.id.live_list)
        // Measuring at 2000x400 and laying out creates the rows as children, so getChildAt(0)
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 400)
        assertEquals(lives.size, list.adapter!!.itemCount)
        // Row 0 is the first live, already chosen; tapping it drops it, so after confirming, lives
        // 1 to 3 move into slots 0 to 2 and slot 3 is empty.
        list.getChildAt(0).performClick()
        fragment.binding.selectLiveView.findViewById<View>(R.id.selected_live_button).performClick()
        assertEquals(View.GONE, fragment.binding.selectLiveView.visibility)
        assertEquals(lives.subList(1, 4).map { it.video_id }, players.take(3).map { it.binding.videoPlayer.videoId })
        assertTrue(empty(players[3]))

        // Back closes the overlay first, then the screen.
        fragment.binding.selectLiveButton.performClick()
        waitForMain { fragment.binding.selectLiveView.visibility == View.VISIBLE }
        // The first back closes the overlay; only the second finishes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, fragment.binding.selectLiveView.visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatedScreenHoldsOneMultiViewThatPlaysTheLives() {
        val controller = Robolectric.buildActivity(MultiViewActivity::class.java, MultiViewActivity.createIntent(app, null)).setup()
        waitForMain { controller.get().supportFragmentManager.fragments.any { it is MultiViewFragment } }
        settle(1_000)
        // After recreate exactly one MultiViewFragment exists, so no second one is added on top of
        // the restored one, and it still fills its first slot.
        controller.recreate()
        settle(1_000)
        val fragments = controller.get().supportFragmentManager.fragments.filterIsInstance<MultiViewFragment>()
        assertEquals(1, fragments.size)
        waitForMain { players(fragments[0])[0].binding.videoPlayer.videoId != null }
    }

    @Test
    fun fewerLivesLeaveEmptySlotsAndNoLivesCloseTheScreen() {
        val all = DataModule.productRepository.getLiveList(null).execute().body()!!.live!!
        // Groups lives by the first id in their comma-separated competition_id and picks the first
        // competition with one to three lives.
        val competition = all.groupBy { it.competition_id!!.split(",").first() }.entries.first { it.value.size in 1..3 }
        val (_, fragment) = open(competition.key)
        val players = players(fragment)
        waitForMain { players[0].binding.videoPlayer.videoId != null }
        val n = competition.value.size
        // Worked: with n = 2 the expected empties are false, false, true, true.
        assertEquals(List(n) { false } + List(4 - n) { true }, players.map { empty(it) })

        // An unknown competition id gives no lives: the no_content_multi_view dialog appears, and
        // its positive button finishes the activity.
        val (activity, _) = open("no-such-competition")
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.no_content_multi_view), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(200)
        assertTrue(activity.isFinishing)
    }
}
