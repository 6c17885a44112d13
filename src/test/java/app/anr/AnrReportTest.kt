/*
 * Robolectric tests for ANR handling. A shadowed ActivityManager supplies the process error states
 * the detector reads, and a shadowed InstrumentUtility captures outgoing report batches instead of
 * sending them. Each test starts from an empty report directory and a disabled CrashGuard, and the
 * SDK's static fields are set by reflection. Detection runs on a background thread while the main
 * thread blocks, either plainly or from inside an SDK callback. The tests then check the saved
 * files, the send under restriction, how the server's response decides deletion, and how a failing
 * detection marks the detector ignored.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.crashshield.CrashGuard
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** ANR detection, saving, the restricted send, the server's answer, and CrashGuard's error path. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnrReportTest.ErrorStateActivityManager::class])
class AnrReportTest {
    @Implements(ActivityManager::class)
    class ErrorStateActivityManager : ShadowActivityManager() {
        companion object {
            var processes: List<ActivityManager.ProcessErrorStateInfo?>? = null
        }

        @Implementation
        protected fun getProcessesInErrorState(): List<ActivityManager.ProcessErrorStateInfo?>? = processes
    }

    /** Keeps what the sender hands to the SDK instead of posting it to the Graph API. */
    @Implements(InstrumentUtility::class, isInAndroidSdk = false)
    class SentReports {
        companion object {
            /**
             * Holds only the most recent batch and its callback, so the test can answer in the
             * server's place by calling the callback itself.
             */
            var sent: Pair<JSONArray, GraphRequest.Callback>? = null

            @JvmStatic
            @Implementation
            fun sendReports(type: String, reports: JSONArray, callback: GraphRequest.Callback) {
                sent = reports to callback
            }
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val activityManager get() = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    private val sdkContext = FacebookSdk::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }
    private val sdkInitialized = FacebookSdk::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean

    @Before
    fun giveTheSdkItsContext() {
        // The SDK's application context without sdkInitialize(), which would start network work.
        sdkContext.set(null, context)
        sdkInitialized.set(true)
        // Reset so each test starts with no remembered stack trace.
        AnrDetector.lastStackTrace = ""
        CrashGuard.enabled = false
        CrashGuard.ignoredObjects.clear()
        InstrumentUtility.listAnrReportFiles().forEach { it.delete() }
        // One not-responding entry for the app's own uid, which is the case the first test expects
        // to be saved.
        ErrorStateActivityManager.processes = listOf(ActivityManager.ProcessErrorStateInfo().apply {
            condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
            uid = AnrDetector.appUid
            shortMsg = "ANR in main"
        })
    }

    @After
    fun takeItBack() {
        InstrumentUtility.listAnrReportFiles().forEach { it.delete() }
        CrashGuard.enabled = false
        CrashGuard.ignoredObjects.clear()
        // Undone in the reverse order of @Before, so later tests in the same JVM see an SDK with
        // no context and not marked initialized.
        sdkInitialized.set(false)
        sdkContext.set(null, null)
    }

    /** Runs [block] on the main thread from inside SDK code, as when the SDK is what hangs. */
    private fun insideSdkCode(block: () -> Unit) {
        // Registering and then firing the same request code runs the block on the calling thread
        // with SDK code on the stack.
        val callbacks = CallbackManagerImpl()
        callbacks.registerCallback(64206, object : CallbackManagerImpl.Callback {
            override fun onActivityResult(resultCode: Int, data: Intent?): Boolean { block(); return true }
        })
        callbacks.onActivityResult(64206, 0, null)
    }

    /** The detector looks from its own thread (as on its scheduler) while the main thread waits. */
    private fun detectWhileMainThreadWaits(insideSdk: Boolean, detections: Int = 1) {
        // The latch makes the main thread block, as a hang would, while the detector thread
        // samples. The 10-second wait fails the test instead of hanging forever if detection never
        // finishes.
        val done = CountDownLatch(1)
        val detector = Thread {
            repeat(detections) { AnrDetector.reportAnrStacks(activityManager) }
            done.countDown()
        }
        val hang = {
            detector.start()
            assertTrue(done.await(10, TimeUnit.SECONDS))
        }
        if (insideSdk) insideSdkCode(hang) else hang()
    }

    @Test
    fun savesOneReportPerSdkHangAndDeletesItOnlyWhenTheServerTookIt() {
        detectWhileMainThreadWaits(insideSdk = false)
        assertEquals("a hang outside SDK code is not saved", 0, InstrumentUtility.listAnrReportFiles().size)

        // The same hang inside SDK code is detected twice, and the next assertions expect a single
        // file.
        detectWhileMainThreadWaits(insideSdk = true, detections = 2)
        val files = InstrumentUtility.listAnrReportFiles()
        assertEquals(1, files.size)
        val report = InstrumentData.Builder.load(files[0])
        assertTrue(report.isValid)
        assertTrue(report.toString().contains("ANR in main"))

        // With this option set, the next assertion expects the sender to leave the file in place;
        // the empty array afterwards lifts the restriction.
        FacebookSdk.setDataProcessingOptions(arrayOf("LDU"))
        AnrReportSender.sendAnrReports()
        assertEquals("nothing is read or sent while restricted", 1, InstrumentUtility.listAnrReportFiles().size)
        FacebookSdk.setDataProcessingOptions(arrayOf())

        // The callback is built directly around the loaded report. Both a false success and an
        // empty object leave the file, and only success true deletes it.
        val callback = AnrReportCallback(listOf(report), 0)
        callback.onCompleted(GraphResponse(GraphRequest(), null, "", JSONObject("{\"success\":false}")))
        callback.onCompleted(GraphResponse(GraphRequest(), null, "", JSONObject("{}")))
        assertEquals(1, InstrumentUtility.listAnrReportFiles().size)
        callback.onCompleted(GraphResponse(GraphRequest(), null, "", JSONObject("{\"success\":true}")))
        assertEquals(0, InstrumentUtility.listAnrReportFiles().size)
    }

    @Test
    @Config(shadows = [SentReports::class], instrumentedPackages = ["com.facebook.internal.instrument"])
    fun aSuccessDeletesOnlyTheFiveReportsThatWereSent() {
        // Six files, one more than the batch of five the assertions below expect.
        for (i in 1..6) InstrumentUtility.writeFile("anr_log_$i.json", """{"reason":"ANR $i","callstack":"at main","timestamp":$i}""")
        AnrReportSender.sendAnrReports()
        val (reports, callback) = SentReports.sent!!
        assertEquals(5, reports.length())
        callback.onCompleted(GraphResponse(GraphRequest(), null, "", JSONObject("{\"success\":true}")))
        val left = InstrumentUtility.listAnrReportFiles()
        assertEquals("the report that was not sent stays for the next batch", 1, left.size)
        val kept = InstrumentData.Builder.load(left[0]).toString()
        // The kept file's content matches none of the five sent reports, so only the sent ones
        // were deleted.
        assertTrue((0 until 5).none { reports.get(it).toString() == kept })
    }

    @Test
    fun aFailureMarksTheDetectorIgnoredOnlyWhileCrashGuardIsEnabled() {
        // A list holding null makes detection fail. With CrashGuard disabled, that failure does
        // not mark the detector ignored.
        ErrorStateActivityManager.processes = listOf(null)
        AnrDetector.reportAnrStacks(activityManager)
        assertFalse(CrashGuard.isIgnored(AnrDetector::class.java))

        CrashGuard.enabled = true
        AnrDetector.reportAnrStacks(activityManager)
        assertTrue(CrashGuard.isIgnored(AnrDetector::class.java))

        // once ignored, even a real SDK hang is not looked at
        ErrorStateActivityManager.processes = null
        // A real hang is put back, so the zero-file result below comes from the ignore mark and
        // not from a missing hang.
        setUpHang()
        detectWhileMainThreadWaits(insideSdk = true)
        assertEquals(0, InstrumentUtility.listAnrReportFiles().size)
    }

    private fun setUpHang() {
        // Same entry as in @Before, with a different message.
        ErrorStateActivityManager.processes = listOf(ActivityManager.ProcessErrorStateInfo().apply {
            condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
            uid = AnrDetector.appUid
            shortMsg = "ANR again"
        })
    }
}
