/*
 * Forwards process-level pause and resume events to the Adjust SDK; it acts only once registered
 * as an observer, as MyApplication.onCreate does with ProcessLifecycleOwner.
 */
package jp.lornedex

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.adjust.sdk.Adjust

class AppLifecycle(private val context: Context) : LifecycleObserver {
    companion object {
        private const val TAG = "AppLifecycle"
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Adjust.onPause()
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Adjust.onResume()
    }
}
