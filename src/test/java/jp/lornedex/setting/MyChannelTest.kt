/*
 * Checks the favourites screen against the shared fake server. Each test logs in the same seeded
 * member and reads its favourites through DataModule's repository. It then opens MyChannelActivity
 * and, where the test needs it, drives the university and competition pickers by feeding results
 * back with receiveResult. Finally it checks the server, the stored preferences and the dialogs.
 * Server favourites persist between tests, so the first test puts the seeded lists back in their
 * seeded order at its end.
 */
package jp.lornedex.setting

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.loginAs
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.PutFansRequest
import jp.lornedex.settle
import jp.lornedex.ui.competitionfavorite.SelectFavoriteCompetitionActivity
import jp.lornedex.ui.setting.mychannel.MyChannelActivity
import jp.lornedex.ui.universityfavorite.RegionListActivity
import jp.lornedex.waitForMain
import jp.lornedex.withPlainTextErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyChannelTest {
    @Test
    fun favouritesShownEditedAndSavedInOrder() {
        // loginAs returns the preferences of the logged-in member; its token and entityId
        // authorise every repository call below.
        val prefs = loginAs("000123.apple.taro")
        val fans = DataModule.myUnivasApiRepository.getFans(prefs.token, prefs.entityId).execute().body()!!
        // Builds one id-to-name map from both lists. University ids and game ids share it, so a
        // game id equal to a university id would overwrite that university's name.
        val names = (fans.university!!.map { it.entityId to it.name } + fans.games!!.map { it.id to it.name }).toMap()
        // saved favourites in the member's own order, with stale names
        val stale = DataModule.myUnivasApiRepository.getFans(prefs.token, prefs.entityId).execute().body()!!
        // The stored list is the server order reversed, with every name set to "old". The server
        // holds 300006, 300025, so the stored order is 300025, 300006.
        prefs.favoriteUniversitiesJson = Gson().toJson(stale.university!!.reversed().onEach { it.name = "old" })
        prefs.favoriteCompetitionsJson = Gson().toJson(stale.games!!.reversed().onEach { it.name = "old" })

        val screen = Robolectric.buildActivity(MyChannelActivity::class.java,
            MyChannelActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val b = screen.binding
        // The favourites load asynchronously, so the test waits until the first university slot
        // has text.
        waitForMain { b.txtUniversityFavorite1.text.toString() != "" }
        assertEquals(screen.getString(R.string.my_channel), b.viewHeader.txtTitle.text.toString())
        val none = screen.getString(R.string.empty)
        // Slots follow the stored order but show the server's names, not "old". The third slot
        // shows the empty-text string because there are only two favourites.
        assertEquals(listOf(names["300025"], names["300006"], none),
            listOf(b.txtUniversityFavorite1, b.txtUniversityFavorite2, b.txtUniversityFavorite3).map { it.text.toString() })
        // The competitions follow the same rule: the server's 2, 4 were stored reversed, so 4
        // comes first.
        assertEquals(listOf(names["4"], names["2"], none),
            listOf(b.txtCompetitionFavorite1, b.txtCompetitionFavorite2, b.txtCompetitionFavorite3).map { it.text.toString() })

        // the two pickers get the current lists and hand back new ones
        b.btnSelectCompetitionFavorite.performClick()
        // nextStartedActivity removes the intent it returns, so each picker's intent is read
        // exactly once.
        val competitionPicker = shadowOf(screen).nextStartedActivity
        assertEquals(SelectFavoriteCompetitionActivity::class.java.name, competitionPicker.component!!.className)
        // The competition picker receives the two current competitions as a JSON array under
        // "competition_list".
        assertEquals(2, Gson().fromJson(competitionPicker.getStringExtra("competition_list"), Array<Any>::class.java).size)
        // Only game 2 comes back, so the competition list shrinks to one entry.
        shadowOf(screen).receiveResult(competitionPicker, Activity.RESULT_OK,
            Intent().putExtra("competition_list", Gson().toJson(fans.games!!.filter { it.id == "2" })))
        b.btnSelectUniversityFavorite.performClick()
        val universityPicker = shadowOf(screen).nextStartedActivity
        assertEquals(RegionListActivity::class.java.name, universityPicker.component!!.className)
        // The university picker returns the server list reversed: 300025, then 300006.
        shadowOf(screen).receiveResult(universityPicker, Activity.RESULT_OK,
            Intent().putExtra("university_list", Gson().toJson(fans.university!!.reversed())))
        // With one competition left, the second slot falls back to the empty text.
        assertEquals(listOf(names["2"], none), listOf(b.txtCompetitionFavorite1, b.txtCompetitionFavorite2).map { it.text.toString() })

        b.btnGoNext.performClick()
        // Saving ends with a dialog, so the test waits for it before checking any stored state.
        waitForMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The saved order is stored as comma-joined ids in the order shown on screen.
        assertEquals("300025,300006", prefs.favoriteUniversitiesOrder)
        assertEquals("2", prefs.favoriteCompetitionsOrder)
        // Fetching again shows that the server now returns the new order and the reduced
        // competition list.
        val saved = DataModule.myUnivasApiRepository.getFans(prefs.token, prefs.entityId).execute().body()!!
        assertEquals(listOf("300025", "300006"), saved.university!!.map { it.entityId })
        assertEquals(listOf("2"), saved.games!!.map { it.id })
        assertEquals(listOf("2"), prefs.getFavoriteCompetitionList()!!.map { it.id })
        // Pressing the dialog's close button finishes the screen.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_close).performClick()
        assertTrue(screen.isFinishing)
        // the member's favourites as seeded, for the other tests
        DataModule.myUnivasApiRepository.putFans(prefs.token, prefs.entityId, PutFansRequest().apply {
            university.addAll(listOf("300006", "300025")); games.addAll(listOf("2", "4")) }).execute()
    }

    @Test
    fun refusedSaveShowsTheServersReason() {
        val prefs = loginAs("000123.apple.taro")
        val fans = DataModule.myUnivasApiRepository.getFans(prefs.token, prefs.entityId).execute().body()!!
        // Stores the server lists unchanged, so the screen starts from the server order.
        prefs.favoriteUniversitiesJson = Gson().toJson(fans.university)
        prefs.favoriteCompetitionsJson = Gson().toJson(fans.games)
        // Built from a default intent rather than createIntent; settle then lets the initial load
        // complete.
        val screen = Robolectric.buildActivity(MyChannelActivity::class.java).setup().get()
        settle()
        b(screen).btnSelectUniversityFavorite.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("university_list", Gson().toJson(fans.university).replace("300025", "999999")))
        b(screen).btnGoNext.performClick()
        waitForMain { latestDialogMessage() != null }
        // The dialog shows the server's refusal message word for word, including the unknown id.
        assertEquals("存在しない大学が指定されています。(999999)", latestDialogMessage())
        // A refused save leaves the screen open and the server's favourites in their seeded order.
        assertFalse(screen.isFinishing)
        assertEquals(listOf("300006", "300025"),
            DataModule.myUnivasApiRepository.getFans(prefs.token, prefs.entityId).execute().body()!!.university!!.map { it.entityId })
    }

    @Test
    fun plainTextErrorBodiesGiveTheGenericFailure() {
        loginAs("000123.apple.taro")
        // Inside this block both the initial load and the save fail with plain-text error bodies.
        // Each failure shows the generic api_fail message instead of a reason from the server.
        withPlainTextErrors("lornedex.accountUrl") {
            val screen = Robolectric.buildActivity(MyChannelActivity::class.java).setup().get()
            waitForMain { latestDialogMessage() != null }
            assertEquals(screen.getString(R.string.api_fail), latestDialogMessage())
            // Dismissing the first dialog makes the next wait depend on a dialog shown by the
            // save.
            ShadowDialog.getLatestDialog().dismiss()
            b(screen).btnGoNext.performClick()
            waitForMain { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals(screen.getString(R.string.api_fail), latestDialogMessage())
        }
    }

    private fun b(screen: MyChannelActivity) = screen.binding
}
