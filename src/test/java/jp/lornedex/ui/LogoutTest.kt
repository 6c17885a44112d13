/*
 * Drives a logout that starts from an expired token, with SplashActivity as the foreground screen.
 * A real login supplies the entity id, and the token is overwritten with one the backend rejects.
 * The account URL first points at a closed port, so the splash's first fetch fails and raises a
 * dialog. The URL is restored before the dialog's positive button is tapped, so the retry reaches
 * the backend and gets the 401. The test then checks the restart intent and the cleared
 * preferences, and checks that a splash started from that intent leads to GuidanceActivity.
 */
package jp.lornedex.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.remote.DataModule
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.splash.SplashActivity
import jp.lornedex.waitForMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/** A 401 from the account backend logs the member out through the foreground screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    /**
     * The account URL is a JVM-wide system property, and this runs even after a failed assertion,
     * so a test cut short while pointing at the closed port does not redirect later tests.
     */
    @After
    fun restoreAccountUrl() {
        System.setProperty("lornedex.accountUrl", Backend.server.accountUrl())
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next started
     * screen. The !! holds only once waitForMain has seen a non-null intent.
     */
    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitForMain { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun expiredTokenClearsTheSessionAndRestartsTheSplash() {
        // Evaluated only for its effect, so Backend.server is initialised before the first request
        // is made.
        Backend.server
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferencesManager(app)
        // Only the entity_id header is kept from this login. The real token is replaced next with
        // "expired-token", which is what makes the later account call fail with a 401.
        val entityId = DataModule.myUnivasApiRepository.loginSiwa("000123.apple.taro").execute().headers()["entity_id"]!!
        prefs.setEntityId(entityId)
        prefs.setToken("expired-token")

        // the first fetch finds no connection, so the answer to the retry reaches the resumed screen
        val closedPort = ServerSocket(0).use { it.localPort }
        // Only the ":port/" part is replaced, so the host and path of the account URL stay the
        // same.
        System.setProperty("lornedex.accountUrl",
            Backend.server.accountUrl().replace(":${Backend.server.port()}/", ":$closedPort/"))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        waitForMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Restored while the dialog is still open, so the retry started by the button click
        // reaches the real port.
        System.setProperty("lornedex.accountUrl", Backend.server.accountUrl())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The logout restarts SplashActivity itself; FLAG_ACTIVITY_CLEAR_TASK removes the old
        // task. Entity id and token are then read back as empty strings, and the old splash is
        // finishing.
        val restart = nextStarted(splash)
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", prefs.entityId)
        assertEquals("", prefs.token)
        assertTrue(splash.isFinishing)

        // logged out, the restarted splash leads to login guidance
        val again = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        assertEquals(GuidanceActivity::class.java.name, nextStarted(again).component!!.className)
    }
}
