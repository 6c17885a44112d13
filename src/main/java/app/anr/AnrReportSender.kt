package app.anr

import app.fensatix.CrashGuard

import instrument.ReportFiles

import lists.ListOps

import org.json.JSONArray

import report.AnrReport

import sorting.ReportComparator

import util.ObjectUtils

import utility.ReportFileFilter
import utility.SdkUtility

import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {

    @JvmField
    val sendInProgress = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (CrashGuard.isIgnored(AnrReportSender::class.java)) return
        try {
            // Nothing is read or sent while reporting is restricted.
            if (SdkUtility.isReportingRestricted()) return

            // A missing directory gives no files, and an empty array is still sent.
            val anrFiles =
                ReportFiles.getReportDirectory()?.listFiles(ReportFileFilter(3)) ?: emptyArray()

            val allReports = anrFiles.map { AnrReport(it) }

            // Invalid reports are left out of the batch and are not deleted here.
            val validReports = allReports.filter { report -> report.isValid() }

            // The ReportComparator order decides which reports fall within the first five.
            val sortedReports = ListOps.sortedWith(
                validReports,
                ReportComparator(2)
            )

            // At most five reports are sent per batch.
            val jsonArray = JSONArray()
            for (i in ObjectUtils.range(0, Math.min(sortedReports.size, 5))) {
                jsonArray.put(sortedReports[i])
            }

            ReportFiles.sendReports(
                "anr_reports",
                jsonArray,
                AnrReportCallback(sortedReports, 0)
            )
        } catch (t: Throwable) {
            CrashGuard.reportCrash(AnrReportSender::class.java, t)
        }
    }

}
