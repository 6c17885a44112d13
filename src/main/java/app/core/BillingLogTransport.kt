package app.core

import android.content.Context
import android.util.Base64
import android.util.Log

import com.google.android.gms.internal.play_billing.zzlk

/**
 * Sends Play Billing log events. The billing library's own transport (package-private) hands them
 * to Google's data transport, which this build does not carry; here each event is written to
 * logcat under the "BillingLogger" tag as its serialized bytes in Base64.
 */
class BillingLogTransport(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun send(event: zzlk) {
        Log.v("BillingLogger", Base64.encodeToString(event.zzh(), Base64.NO_WRAP))
    }
}
