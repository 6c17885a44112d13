/*
 * Follows the app's real launch path under Robolectric. The package's launch intent must name
 * SplashActivity, which within about a second starts TutorialActivity and finishes itself. The
 * tutorial is then built from the intent the splash started, and its view tree is searched for the
 * first page's title and description.
 */
package jp.lornedex

import android.app.Activity
import jp.lornedex.ui.splash.SplashActivity
import jp.lornedex.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start as the start command runs it: the launcher activity, then what it starts. */
@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {
    @Test
    fun launcherShowsTheTutorialsFirstPage() {
        // Touching Backend.server starts the local backend once and points the app's base-URL
        // system properties at it before any activity runs.
        Backend.server
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Runs the main looper and background calls for one second so the splash screen can start
        // its successor.
        settle(1_000)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val tutorial: Activity = Robolectric.buildActivity(TutorialActivity::class.java, next).setup().get()
        // visibleTexts skips any view that is not VISIBLE, along with its children, so a match
        // means the text is actually shown.
        val texts = tutorial.window.decorView.visibleTexts()
        assertTrue(texts.contains(app.getString(R.string.tutorial_title_1)))
        assertTrue(texts.contains(app.getString(R.string.tutorial_desc_1)))
    }
}
