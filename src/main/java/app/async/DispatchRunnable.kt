package app.async

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import jp.lornedex.ui.webview.WebviewActivity
import login.LoginRequest
import network.Client.Call.AsyncCallWrapper
import network.ResponseCallback
import network.Response

// Runs one of several deferred tasks, chosen by kind, on the given objects.
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {

    /**
     * The casts of target, first and second must match kind; a mismatch throws ClassCastException
     * when the task runs.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val requestHandler = target as RequestHandler
                val loginRequest = first as LoginRequest
                val bundle = second as Bundle

                try {
                    requestHandler.handleExtras(bundle, loginRequest)
                    requestHandler.complete(loginRequest, bundle, null)
                } catch (e: FacebookException) {
                    // On failure the bundle is passed as null, together with the exception.
                    requestHandler.complete(loginRequest, null, e)
                }
            }
            1 -> {
                val serviceRequestHandler = target as ServiceRequestHandler
                val loginRequest2 = first as LoginRequest
                val bundle2 = second as Bundle

                // FacebookServiceException is caught before its parent FacebookException, so the
                // request error's type, message and code are reported. Other failures carry only
                // the message.
                try {
                    serviceRequestHandler.handleExtras(bundle2, loginRequest2)
                    serviceRequestHandler.handleSuccess(bundle2, loginRequest2)
                } catch (e2: FacebookServiceException) {
                    val facebookRequestError = e2.c
                    serviceRequestHandler.complete(loginRequest2, facebookRequestError.errorType, facebookRequestError.errorMessage(), facebookRequestError.errorCode.toString())
                } catch (e3: FacebookException) {
                    serviceRequestHandler.complete(loginRequest2, null, e3.message, null)
                }
            }
            2 -> {
                MediaSourceEventListener.EventDispatcher.d(
                    target as MediaSourceEventListener.EventDispatcher,
                    first as MediaSourceEventListener,
                    second as MediaSourceEventListener.MediaLoadData
                )
            }
            3 -> {
                Utils.e(
                    target as Callable<Any?>,
                    first as Executor,
                    second as TaskCompletionSource<Any?>
                )
            }
            4 -> {
                (target as WebviewActivity).saveEntityIdAndToken(
                    first as String,
                    second as String
                )
            }
            5 -> {
                val asyncCallWrapper = target as AsyncCallWrapper
                val responseCallback = first as ResponseCallback
                val response = second as Response

                val call = asyncCallWrapper.call
                // A canceled call is reported as a failure even when a response arrived, so the
                // callback never gets a response after a cancel.
                if (call.canceler.isCanceled) {
                    responseCallback.onFailure(call, IOException("Canceled"))
                } else {
                    responseCallback.onResponse(call, response)
                }
            }
            else -> {
                // Every kind other than 0 to 5 is treated as a failed call, with second as the
                // error.
                val asyncCallWrapper2 = target as AsyncCallWrapper
                val responseCallback2 = first as ResponseCallback
                val th = second as Throwable

                responseCallback2.onFailure(asyncCallWrapper2.call, th)
            }
        }
    }
}
