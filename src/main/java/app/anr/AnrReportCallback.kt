/*
 * Clears the InstrumentData reports of an upload once the server answers with no error and a JSON
 * body whose "success" is true. Type 0 adds a CrashGuard ignore check and crash reporting under
 * AnrReportSender; any other type clears the same way without the guard.
 */
package app.anr

import app.crashshield.CrashGuard

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

import org.json.JSONException

class AnrReportCallback(
    @JvmField val validReports: List<InstrumentData>,
    @JvmField val reportType: Int,
) : GraphRequest.Callback {
    override fun onCompleted(result: GraphResponse) {
        val json = result.jsonObject
        val error = result.error
        when (reportType) {
            0 -> {
                if (CrashGuard.isIgnored(AnrReportSender::class.java)) return
                try {
                    if (error == null) {
                        try {
                            // A null body gives null, not true, so nothing is cleared. A body
                            // without a boolean "success" throws JSONException, which is swallowed
                            // and also leaves the reports in place.
                            if (json?.getBoolean("success") == true) {
                                for (report in validReports) {
                                    report.clear()
                                }
                            }
                        } catch (_: JSONException) {
                        }
                    }
                } catch (t: Throwable) {
                    CrashGuard.reportCrash(AnrReportSender::class.java, t)
                }
            }
            else -> {
                if (error == null) {
                    try {
                        if (json?.getBoolean("success") == true) {
                            for (report in validReports) {
                                report.clear()
                            }
                        }
                    } catch (_: JSONException) {
                    }
                }
            }
        }
    }
}
