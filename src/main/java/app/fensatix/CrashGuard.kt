package app.fensatix

import g4.a_2
import java.util.Collections
import java.util.WeakHashMap
import n4.b_2
import p3.i0_2

object CrashGuard {
    @JvmField
    val ignoredObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>()) //弱参照Set
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(receiver: Any, ex: Throwable?) {
        // While disabled, receivers are not recorded either, so isIgnored stays false for them.
        if (!enabled) {
            return
        }
        // Recorded even when i0_2.c() is false; weak keys let a collected receiver drop out of the
        // set.
        ignoredObjects.add(receiver)
        if (i0_2.c()) {
            b_2.z(ex)
            a_2(ex, a_2.a_3.FensaTix).c()
        }
    }

    @JvmStatic
    fun isIgnored(x: Any): Boolean {
        return ignoredObjects.contains(x)
    }
}
