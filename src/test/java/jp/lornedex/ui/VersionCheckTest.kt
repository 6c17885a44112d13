/*
 * Checks the version check a screen runs on resume by feeding Backend.server different version
 * records. answer builds a record under the Android key, and restoreVersionData clears it after
 * each test. shows resumes a new AgreementActivity and either waits for a dialog other than the
 * previous latest one or settles for a fixed time, then pauses the screen. It returns the screen
 * together with that new dialog, or null when none appeared. The single test goes through four
 * records in turn: none, an update, a forced update and maintenance.
 */
package jp.lornedex.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import jp.lornedex.Backend
import jp.lornedex.settle
import jp.lornedex.ui.agreement.AgreementActivity
import jp.lornedex.waitForMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** BaseActivity's check on resume against the version data the stand-in answers (app version 2.1.24). */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {
    /**
     * Runs after failures too, so a forced-update or maintenance record set here cannot reach
     * other test classes.
     */
    @After
    fun restoreVersionData() {
        Backend.server.setVersionInfo(null)
    }

    /**
     * The message embeds the version, so each dialog can be matched to the record that produced
     * it. force_version_up and maintenance default to 0, which gives the plain update case.
     */
    private fun answer(currentVersion: String, forceVersionUp: Int = 0, maintenance: Int = 0) =
        Backend.server.setVersionInfo(JsonParser.parseString(
            """{"Android":{"current_version":"$currentVersion","force_version_up":$forceVersionUp,
            "maintenance":$maintenance,"message":"notice $currentVersion","url":"https://store.example/app"}}"""
        ).asJsonObject)

    /** Resumes a screen; the screen and the dialog its check raised, if any. */
    private fun shows(expectedDialog: Boolean): Pair<AgreementActivity, AlertDialog?> {
        // Kept so a dialog left over from an earlier call is not taken as the one this screen
        // raised.
        val before = ShadowDialog.getLatestDialog()
        val screen = Robolectric.buildActivity(AgreementActivity::class.java).setup()
        // When no dialog is expected there is nothing to wait for, so a fixed 1.5 s settle stands
        // in for the check finishing.
        if (expectedDialog) waitForMain { ShadowDialog.getLatestDialog() !== before } else settle(1_500)
        val latest = ShadowDialog.getLatestDialog()
        screen.pause()
        // The identity test (!==) turns an unchanged latest dialog into null. A new dialog that is
        // not an AlertDialog fails the cast.
        return screen.get() to (latest.takeIf { it !== before } as AlertDialog?)
    }

    /**
     * android.R.id.message is the text view AlertDialog puts its message in.
     */
    private val AlertDialog.message get() = findViewById<TextView>(android.R.id.message)!!.text.toString()
    private fun AlertDialog.visible(button: Int) = getButton(button).visibility == View.VISIBLE

    @Test
    fun eachVersionOutcome() {
        // Evaluated only for its effect, so Backend.server exists before the first screen resumes.
        Backend.server
        // current version: nothing
        assertSame(null, shows(expectedDialog = false).second)

        // below the minimum: update or cancel
        answer("2.2.0")
        // A current_version newer than the app's shows the record's message with both buttons, and
        // the dialog can be cancelled.
        val update = shows(expectedDialog = true).second!!
        assertEquals("notice 2.2.0", update.message)
        assertTrue(update.visible(DialogInterface.BUTTON_POSITIVE) && update.visible(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(shadowOf(update).isCancelable)

        // forced: only the update button, which opens the store page
        answer("3.0", forceVersionUp = 1)
        val (screen, forced) = shows(expectedDialog = true)
        assertFalse(forced!!.visible(DialogInterface.BUTTON_NEGATIVE))
        assertFalse(shadowOf(forced).isCancelable)
        // Drains intents started earlier, so the next one read is the one the update button
        // starts.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var store: Intent? = null
        // The store page is opened at the record's url.
        waitForMain { store = shadowOf(screen).nextStartedActivity; store != null }
        assertEquals(Intent.ACTION_VIEW, store!!.action)
        assertEquals("https://store.example/app", store!!.dataString)

        // maintenance: its message, no buttons
        answer("2.1.24", maintenance = 1)
        // Maintenance is shown even when current_version equals the app's version; it keeps the
        // message, shows no buttons and cannot be cancelled.
        val maintenance = shows(expectedDialog = true).second!!
        assertEquals("notice 2.1.24", maintenance.message)
        assertFalse(maintenance.visible(DialogInterface.BUTTON_POSITIVE) || maintenance.visible(DialogInterface.BUTTON_NEGATIVE))
        assertFalse(shadowOf(maintenance).isCancelable)
    }
}
