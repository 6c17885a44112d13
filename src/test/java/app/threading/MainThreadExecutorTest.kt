/*
 * Checks both paths of MainThreadExecutor. Tasks passed to executeOnTaskThread run one at a time
 * in submission order, even though the backing pool has three threads. Tasks passed to
 * mainThreadExecutor wait on the main looper until Robolectric idles it.
 */
package app.threading

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Task-thread work runs in order off the main thread; main-thread work is posted to the main looper. */
@RunWith(RobolectricTestRunner::class)
class MainThreadExecutorTest {
    @Test
    fun runsTasksInOrderAndPostsToTheMainThread() {
        val pool = Executors.newFixedThreadPool(3)
        val executor = MainThreadExecutor(pool)
        val order = Collections.synchronizedList(mutableListOf<Int>())
        val done = CountDownLatch(1)
        // The short sleep widens the window in which parallel execution would reorder the list, so
        // getting 1..20 in order shows the tasks ran serially.
        for (i in 1..20) executor.executeOnTaskThread { Thread.sleep(1); order += i }
        // This task is submitted last, so under serial execution the latch opens only after all
        // twenty tasks have run.
        executor.executeOnTaskThread { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals((1..20).toList(), order)
        // Once the latch has opened, the serial executor must have no queued work left.
        assertFalse(executor.serialTaskExecutor.hasPendingTasks())
        pool.shutdown()

        var ranOn: Thread? = null
        executor.mainThreadExecutor.execute { ranOn = Thread.currentThread() }
        // Robolectric's paused main looper holds the posted task, so it has not run yet.
        assertEquals(null, ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper runs the task on the main looper's own thread.
        assertEquals(Looper.getMainLooper().thread, ranOn)
    }
}
