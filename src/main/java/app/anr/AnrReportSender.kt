/*
 * Uploads saved ANR reports: it loads every report file, drops the invalid ones, sorts the rest
 * with compareTo and posts at most five under "anr_reports". The same five go to an
 * AnrReportCallback of type 0, which clears them on success.
 */
package app.anr

import app.crashshield.CrashGuard

import com.facebook.internal.instrument.InstrumentUtility

import org.json.JSONArray

import com.facebook.internal.instrument.InstrumentData

import com.facebook.internal.Utility

import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {

    @JvmField
    val sendInProgress = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (CrashGuard.isIgnored(AnrReportSender::class.java)) return
        try {
            // Nothing is read or sent while data processing is restricted.
            if (Utility.isDataProcessingRestricted) return

            val anrFiles = InstrumentUtility.listAnrReportFiles()

            val allReports = anrFiles.map { InstrumentData.Builder.load(it) }

            val validReports = allReports.filter { report -> report.isValid }

            // The compareTo order decides which reports fall within the first five.
            val sortedReports = validReports.sortedWith { a, b -> a.compareTo(b) }

            // At most five reports are sent per batch.
            val jsonArray = JSONArray()
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                jsonArray.put(sortedReports[i])
            }

            // take(5) matches the loop's range, so the callback clears only the sent reports; with
            // seven valid reports, five go out and two are left uncleared.
            InstrumentUtility.sendReports(
                "anr_reports",
                jsonArray,
                AnrReportCallback(sortedReports.take(5), 0)
            )
        } catch (t: Throwable) {
            CrashGuard.reportCrash(AnrReportSender::class.java, t)
        }
    }

}
