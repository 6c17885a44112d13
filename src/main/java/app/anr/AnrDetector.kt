/*
 * Finds this app's process among those the system reports as not responding and saves the main
 * thread's stack as instrument data. anrDetectorRunnable gets the ActivityManager through the
 * FacebookSdk application context and passes it to reportAnrStacks, dropping any exception. Each
 * saved stack is kept in lastStackTrace, so the same stack seen again is not saved twice.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process

import app.crashshield.CrashGuard

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

import org.json.JSONArray

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

    /**
     * Read once at class initialization; an error-state entry counts as this app's only when its
     * uid equals this value.
     */
    @JvmField
    val appUid: Int = Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStackTrace: String = ""

    @JvmField
    val anrDetectorRunnable = Runnable {
        try {
            val activityManager = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportAnrStacks(activityManager)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun reportAnrStacks(activityManager: ActivityManager) {
        if (CrashGuard.isIgnored(AnrDetector::class.java)) return
        try {
            val processes = activityManager.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == appUid) {
                    val thread = Looper.getMainLooper().thread
                    val stackTrace = thread.stackTrace
                    val jsonArray = JSONArray()
                    for (frame in stackTrace) {
                        jsonArray.put(frame.toString())
                    }
                    val stackString = jsonArray.toString()
                    // A main thread stuck at one place gives the same JSON on every scan, so it is
                    // saved only once.
                    if (stackString == lastStackTrace) continue
                    // Stacks rejected by InstrumentUtility.isSDKRelatedThread are never saved.
                    if (!InstrumentUtility.isSDKRelatedThread(thread)) continue
                    lastStackTrace = stackString
                    InstrumentData.Builder.build(process.shortMsg, stackString).save()
                }
            }
        } catch (t: Throwable) {
            // Any Throwable, errors included, goes to CrashGuard instead of propagating to the
            // caller.
            CrashGuard.reportCrash(AnrDetector::class.java, t)
        }
    }
}
