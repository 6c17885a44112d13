/*
 * Records each receiver passed in while enabled, so later isIgnored checks on it return true; when
 * the Facebook SDK's automatic app-event logging is on, the throwable is also sent to its
 * exception analyzer and saved as crash-shield instrument data.
 */
package app.crashshield

import java.util.Collections
import java.util.WeakHashMap
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

object CrashGuard {
    @JvmField
    val ignoredObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>()) //弱参照Set
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(receiver: Any, ex: Throwable?) {
        // Nothing is recorded while disabled, so receivers that failed before enabled was set stay
        // unknown to isIgnored.
        if (!enabled) {
            return
        }
        // Recorded even when getAutoLogAppEventsEnabled() is false; weak keys let a collected
        // receiver drop out of the set.
        ignoredObjects.add(receiver)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(ex)
            InstrumentData.Builder.build(ex, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isIgnored(receiver: Any): Boolean {
        return ignoredObjects.contains(receiver)
    }
}
