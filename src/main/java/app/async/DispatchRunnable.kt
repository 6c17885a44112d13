package app.async

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.FacebookServiceException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.CustomTabLoginMethodHandler as RequestHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginClient.Request as LoginRequest
import com.facebook.login.LoginMethodHandler
import com.facebook.login.NativeAppLoginMethodHandler as ServiceRequestHandler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import jp.lornedex.ui.webview.WebviewActivity
import retrofit2.Call as AsyncCallWrapper
import retrofit2.Callback as ResponseCallback
import retrofit2.Response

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
                    handleExtras(bundle, loginRequest)
                    requestHandler.onComplete(loginRequest, bundle, null)
                } catch (e: FacebookException) {
                    // On failure the bundle is passed as null, together with the exception.
                    requestHandler.onComplete(loginRequest, null, e)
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
                    handleExtras(bundle2, loginRequest2)
                    serviceRequestHandler.loginClient.completeAndValidate(LoginClient.Result.createCompositeTokenResult(loginRequest2,
                        LoginMethodHandler.createAccessTokenFromWebBundle(loginRequest2.permissions, bundle2, serviceRequestHandler.tokenSource, loginRequest2.applicationId),
                        LoginMethodHandler.createAuthenticationTokenFromWebBundle(bundle2, loginRequest2.nonce)))
                } catch (e2: FacebookServiceException) {
                    val facebookRequestError = e2.requestError
                    serviceRequestHandler.loginClient.completeAndValidate(LoginClient.Result.createErrorResult(loginRequest2, facebookRequestError.errorType, facebookRequestError.errorMessage, facebookRequestError.errorCode.toString()))
                } catch (e3: FacebookException) {
                    serviceRequestHandler.loginClient.completeAndValidate(LoginClient.Result.createErrorResult(loginRequest2, null, e3.message, null))
                }
            }
            2 -> {
                val eventDispatcher = target as MediaSourceEventListener.EventDispatcher
                (first as MediaSourceEventListener).onDownstreamFormatChanged(
                    eventDispatcher.windowIndex,
                    eventDispatcher.mediaPeriodId,
                    second as MediaLoadData
                )
            }
            3 -> {
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                Utils.callTask(first as Executor, target as Callable<Task<Any?>>).addOnCompleteListener(first) {
                    if (it.isSuccessful) taskCompletionSource.setResult(it.result) else it.exception?.let(taskCompletionSource::setException)
                }
            }
            4 -> {
                (target as WebviewActivity).saveEntityIdAndToken(
                    first as String,
                    second as String
                )
            }
            5 -> {
                val asyncCallWrapper = target as AsyncCallWrapper<Any?>
                val responseCallback = first as ResponseCallback<Any?>
                val response = second as Response<Any?>

                val call = asyncCallWrapper
                // A canceled call is reported as a failure even when a response arrived, so the
                // callback never gets a response after a cancel.
                if (call.isCanceled) {
                    responseCallback.onFailure(call, IOException("Canceled"))
                } else {
                    responseCallback.onResponse(call, response)
                }
            }
            else -> {
                // Every kind other than 0 to 5 is treated as a failed call, with second as the
                // error.
                val asyncCallWrapper2 = target as AsyncCallWrapper<Any?>
                val responseCallback2 = first as ResponseCallback<Any?>
                val th = second as Throwable

                responseCallback2.onFailure(asyncCallWrapper2, th)
            }
        }
    }

    // The handlers' processCodeExchange is protected: the same code exchange as a public GraphRequest.
    private fun handleExtras(values: Bundle, request: LoginRequest) {
        val code = values.getString("code")
        if (code.isNullOrEmpty()) throw FacebookException("No code param found from the request")
        val params = Bundle()
        params.putString("code", code)
        params.putString("client_id", FacebookSdk.getApplicationId())
        params.putString("redirect_uri", "fb" + FacebookSdk.getApplicationId() + "://authorize/")
        params.putString("code_verifier", request.codeVerifier)
        val response = GraphRequest(null, "oauth/access_token", params, HttpMethod.GET).executeAndWait()
        response.error?.let { throw FacebookServiceException(it, it.errorMessage) }
        val json = response.getJSONObject() ?: throw FacebookException("No access token found from result")
        values.putString("access_token", json.getString("access_token"))
        if (json.has("id_token")) values.putString("id_token", json.getString("id_token"))
    }
}
