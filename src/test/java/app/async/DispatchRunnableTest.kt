/*
 * Calls DispatchRunnable.run() directly on the test thread with three kinds of first argument and
 * checks what each delivers. A Retrofit call gets a response, an error, and a late result after
 * cancel. A Callable feeds a TaskCompletionSource through an executor. A media event dispatcher
 * notifies its listener.
 */
package app.async

import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    interface Api {
        @GET("x")
        fun get(): Call<ResponseBody>
    }

    @Test
    fun deliversCallResultsUnlessCanceled() {
        @Suppress("UNCHECKED_CAST")
        val call = Retrofit.Builder().baseUrl("http://localhost/").build().create(Api::class.java).get() as Call<Any?>
        val got = mutableListOf<String?>()
        val callback = object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) { got += response.body() as String }
            override fun onFailure(call: Call<Any?>, t: Throwable) { got += t.message }
        }
        DispatchRunnable(call, 5, callback, Response.success<Any?>("ok")).run()
        DispatchRunnable(call, 6, callback, IOException("down")).run()
        // After cancel, the success value "late" is not delivered; the callback gets a failure
        // whose message is Canceled, as the expected list shows.
        call.cancel()
        DispatchRunnable(call, 5, callback, Response.success<Any?>("late")).run()
        assertEquals(listOf("ok", "down", "Canceled"), got)
    }

    @Test
    fun completesTheTaskSourceAndTellsTheListener() {
        val source = TaskCompletionSource<Any?>()
        // The executor runs inline, so the task is complete when run() returns and its result can
        // be read without waiting.
        DispatchRunnable(Callable { Tasks.forResult<Any?>("done") }, 3, Executor { it.run() }, source).run()
        assertEquals("done", source.task.result)

        val period = MediaSource.MediaPeriodId(Any())
        val seen = mutableListOf<Any?>()
        val listener = object : MediaSourceEventListener {
            override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
                seen.addAll(listOf(windowIndex, mediaPeriodId, mediaLoadData.dataType))
            }
        }
        // withParameters fixes window 2 and the period on the dispatcher; the listener should
        // receive both, along with the load data's type 1.
        DispatchRunnable(MediaSourceEventListener.EventDispatcher().withParameters(2, period, 0), 2, listener, MediaLoadData(1)).run()
        assertEquals(listOf(2, period, 1), seen)
    }
}
