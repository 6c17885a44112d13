/*
 * Checks what MyApplication.onCreate does when Robolectric creates the app: it counts launches
 * within a window that restarts, and it initialises time-zone data. It also checks that once the
 * manifest's providers are installed, resuming and pausing the process reach Adjust, whose output
 * AdjustLog captures through AdjustFactory.setLogger. The second test writes stored dates and
 * counts directly, then calls onCreate again to show when the count keeps rising and when it
 * restarts.
 */
package jp.lornedex

import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.ILogger
import com.adjust.sdk.LogLevel
import jp.lornedex.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** MyApplication.onCreate as Robolectric runs it before each test, and AppLifecycle on ProcessLifecycleOwner. */
@RunWith(RobolectricTestRunner::class)
class ProcessStartTest {
    /**
     * These are getters, so each use fetches the application and builds a new PreferencesManager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesManager(app)
    /**
     * Formats today's date minus the given number of days as yyyy-MM-dd, the form compared with
     * applicationLaunchCountStartDate; daysAgo(0) is today.
     */
    private fun daysAgo(days: Int): String = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
        .format(Calendar.getInstance().apply { add(Calendar.DATE, -days) }.time)

    /** Records what Adjust logs: with the code's placeholder app token it names each call it cannot perform. */
    private class AdjustLog : ILogger {
        val lines = mutableListOf<String>()
        // Applies String.format to each message and its arguments, so lines holds the finished
        // text that the endsWith checks match against.
        private fun add(message: String, params: Array<out Any?>) { lines.add(String.format(message, *params)) }
        // Level changes are ignored, so every message Adjust sends to this logger is kept.
        override fun setLogLevel(logLevel: LogLevel?, isProductionEnvironment: Boolean) {}
        override fun setLogLevelString(logLevelString: String?, isProductionEnvironment: Boolean) {}
        override fun verbose(message: String, vararg parameters: Any?) = add(message, parameters)
        override fun debug(message: String, vararg parameters: Any?) = add(message, parameters)
        override fun info(message: String, vararg parameters: Any?) = add(message, parameters)
        override fun warn(message: String, vararg parameters: Any?) = add(message, parameters)
        override fun warnInProduction(message: String, vararg parameters: Any?) = add(message, parameters)
        override fun error(message: String, vararg parameters: Any?) = add(message, parameters)
        override fun Assert(message: String, vararg parameters: Any?) = add(message, parameters)
        override fun lockLogLevel() {}
    }

    @Test
    fun processStartCountsTheLaunchAndForwardsResumeAndPauseToAdjust() {
        Backend.server
        // Robolectric has already run onCreate once before the test, so this is not the first
        // launch, the count is 1 and the window starts today.
        assertFalse(prefs.isFirstLaunch)
        assertEquals(1, prefs.applicationLaunchCount)
        assertEquals(daysAgo(0), prefs.applicationLaunchCountStartDate)
        // threetenbp has its zone rules only once AndroidThreeTen is initialised
        assertEquals("Asia/Tokyo", ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).zone.id)

        val log = AdjustLog()
        AdjustFactory.setLogger(log)
        // Without this, ProcessLifecycleOwner never starts, and neither resume nor pause would
        // reach Adjust.
        installManifestProviders()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // Gives the main looper time to deliver the process-level resume.
        settle(300)
        assertTrue(log.lines.toString(), log.lines.any { it.endsWith("onResume") })
        // No pause is expected yet, because the splash activity is still resumed.
        assertFalse(log.lines.any { it.endsWith("onPause") })
        splash.pause().stop()
        // The wait is longer here because the process-level pause is reported with a delay after
        // the last activity stops.
        settle(1_000)
        assertTrue(log.lines.toString(), log.lines.any { it.endsWith("onPause") })
    }

    @Test
    fun launchCountWindowRestartsOnTheThirdDay() {
        // A window started two days ago is still open, so the next launch adds to it: 4 becomes 5
        // and the date stays the same.
        prefs.applicationLaunchCountStartDate = daysAgo(2)
        prefs.applicationLaunchCount = 4
        (app as MyApplication).onCreate()
        assertEquals(5, prefs.applicationLaunchCount)
        assertEquals(daysAgo(2), prefs.applicationLaunchCountStartDate)

        // Three days back the window has lapsed, so the count restarts at 1 and the start date
        // becomes today.
        prefs.applicationLaunchCountStartDate = daysAgo(3)
        (app as MyApplication).onCreate()
        assertEquals(1, prefs.applicationLaunchCount)
        assertEquals(daysAgo(0), prefs.applicationLaunchCountStartDate)
    }
}
