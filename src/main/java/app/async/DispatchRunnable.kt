/*
 * Completes deferred work for Facebook login, ExoPlayer media events, Crashlytics task chaining, a
 * web view's credential saving and Retrofit callbacks, choosing the branch by kind and casting the
 * three stored objects to the types that branch expects. Both login branches first run
 * processCodeExchange, which swaps an authorization code for tokens and writes them into the same
 * Bundle that the branch then hands to the login handler. A kind whose stored objects have the
 * wrong types fails with a ClassCastException when run.
 */
package app.async

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.FacebookServiceException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import jp.lornedex.ui.webview.WebviewActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Runs one of several deferred tasks, chosen by kind, on the given objects.
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val requestHandler = target as CustomTabLoginMethodHandler
                val loginRequest = first as LoginClient.Request
                val bundle = second as Bundle

                // processCodeExchange fills access_token and possibly id_token into bundle before
                // onComplete reads it; on failure the handler gets a null bundle and the
                // exception.
                try {
                    processCodeExchange(bundle, loginRequest)
                    requestHandler.onComplete(loginRequest, bundle, null)
                } catch (e: FacebookException) {
                    requestHandler.onComplete(loginRequest, null, e)
                }
            }
            1 -> {
                val serviceRequestHandler = target as NativeAppLoginMethodHandler
                val loginRequest = first as LoginClient.Request
                val bundle = second as Bundle

                // FacebookServiceException is a subclass of FacebookException, so its catch must
                // come first to keep the Graph error's type, message and code.
                try {
                    processCodeExchange(bundle, loginRequest)
                    serviceRequestHandler.loginClient.completeAndValidate(LoginClient.Result.createCompositeTokenResult(loginRequest,
                        LoginMethodHandler.createAccessTokenFromWebBundle(loginRequest.permissions, bundle, serviceRequestHandler.tokenSource, loginRequest.applicationId),
                        LoginMethodHandler.createAuthenticationTokenFromWebBundle(bundle, loginRequest.nonce)))
                } catch (e: FacebookServiceException) {
                    val facebookRequestError = e.requestError
                    serviceRequestHandler.loginClient.completeAndValidate(LoginClient.Result.createErrorResult(loginRequest, facebookRequestError.errorType, facebookRequestError.errorMessage, facebookRequestError.errorCode.toString()))
                } catch (e: FacebookException) {
                    serviceRequestHandler.loginClient.completeAndValidate(LoginClient.Result.createErrorResult(loginRequest, null, e.message, null))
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
                // The returned task's completion is forwarded onto taskCompletionSource, and the
                // listener runs on the same executor that started the callable.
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
                val call = target as Call<Any?>
                val responseCallback = first as Callback<Any?>
                val response = second as Response<Any?>

                // A call cancelled before delivery is reported as a failure even though a response
                // exists, so the callback never sees a response for a cancelled call.
                if (call.isCanceled) {
                    responseCallback.onFailure(call, IOException("Canceled"))
                } else {
                    responseCallback.onResponse(call, response)
                }
            }
            else -> {
                val call = target as Call<Any?>
                val responseCallback = first as Callback<Any?>
                val error = second as Throwable

                responseCallback.onFailure(call, error)
            }
        }
    }

    // The handlers' processCodeExchange is protected: the same code exchange as a public GraphRequest.
    private fun processCodeExchange(values: Bundle, request: LoginClient.Request) {
        val code = values.getString("code")
        // Both a missing key and an empty string count as no code.
        if (code.isNullOrEmpty()) throw FacebookException("No code param found from the request")
        val params = Bundle()
        params.putString("code", code)
        params.putString("client_id", FacebookSdk.getApplicationId())
        params.putString("redirect_uri", "fb" + FacebookSdk.getApplicationId() + "://authorize/")
        params.putString("code_verifier", request.codeVerifier)
        val response = GraphRequest(null, "oauth/access_token", params, HttpMethod.GET).executeAndWait()
        // A Graph error becomes a FacebookServiceException, which the kind 1 branch unpacks into
        // an error result.
        response.error?.let { throw FacebookServiceException(it, it.errorMessage) }
        val json = response.getJSONObject() ?: throw FacebookException("No access token found from result")
        // The tokens are written into the caller's bundle, so the branch that called this sees
        // them afterwards.
        values.putString("access_token", json.getString("access_token"))
        if (json.has("id_token")) values.putString("id_token", json.getString("id_token"))
    }
}
