/*
 * Completes Sign in with Apple from a web view redirect and then loads the user's favourites.
 * handleLoginWithApple pulls the user id (sub) out of the id_token JWT in the redirect URL.
 * loginSiwa exchanges that id for a token and entity id read from response headers, saves them,
 * then calls getFans. The three private fields are shared state between these steps, so getFans
 * has credentials only after a successful loginSiwa or after setToken and setEntityId. Results
 * reach the UI only through LiveData: Unit for transport failures and a message for HTTP errors.
 */
package jp.lornedex.ui.webview

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import java.net.UnknownHostException
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.ui.BaseViewModel
import jp.lornedex.utill.ReproUtils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebViewViewModel : BaseViewModel(), LifecycleObserver {
    val onFinishedAPIGetFans = MutableLiveData<PutFansResponse>()
    val onFailedAPIGetFans = MutableLiveData<String>()
    val onAPIGetFansFailure = MutableLiveData<Unit>()
    val onFailedAPILoginSiwa = MutableLiveData<String>()
    val onAPILoginSiwaFailure = MutableLiveData<Unit>()
    /**
     * Empty until loginSiwa succeeds or a setter is called; getFans and
     * saveEntityIdAndTokenToLocal use whatever the field holds at that moment.
     */
    private var entityId = ""
    private var token = ""
    /**
     * Set only by handleLoginWithApple; onRetryLoginSiwa called before it sends the initial value.
     */
    private var sub = ""

    private fun loginSiwa(context: Context) {
        val call: Call<UnivasUser>

        try {
            call = DataModule.myUnivasApiRepository.loginSiwa(sub)
            call.enqueue(object : Callback<UnivasUser> {
                override fun onFailure(call: Call<UnivasUser>, t: Throwable) {
                    onAPILoginSiwaFailure.value = Unit
                }

                override fun onResponse(
                    call: Call<UnivasUser>, response: Response<UnivasUser>
                ) {
                    if (response.isSuccessful) {
                        // The session token and entity id are returned as response headers.
                        setToken(response.headers()["token"].toString())
                        setEntityId(response.headers()["entity_id"].toString())
                        // Credentials are stored before getFans runs, so they remain saved even if
                        // the fans request then fails.
                        saveEntityIdAndTokenToLocal(context)
                        getFans(context)
                    } else {
                        // Unlike getFans, this path does not parse the error body; every HTTP
                        // error emits the generic api_fail text.
                        onFailedAPILoginSiwa.value = context.getString(R.string.api_fail)
                    }
                }
            })
        } catch (e: UnknownHostException) {
            Toast.makeText(
                context, context.getString(R.string.error_unknown_host_exception), Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun getFans(context: Context) {
        val call: Call<PutFansResponse>

        try {
            call = DataModule.myUnivasApiRepository.getFans(token, entityId)

            call.enqueue(object : Callback<PutFansResponse> {
                override fun onFailure(call: Call<PutFansResponse>, t: Throwable) {
                    onAPIGetFansFailure.value = Unit
                }

                override fun onResponse(
                    call: Call<PutFansResponse>, response: Response<PutFansResponse>
                ) {
                    if (response.isSuccessful) {
                        onFinishedAPIGetFans.value = response.body()
                    } else {
                        // A JSON error body of the form {error: {detail: ...}} yields the detail
                        // text; anything else, or no body, yields api_fail.
                        if (response.errorBody() != null) {
                            try {
                                val jObjError = JSONObject(response.errorBody()?.string())
                                onFailedAPIGetFans.value =
                                    jObjError.getJSONObject("error").getString("detail")
                            } catch (e: JSONException) {
                                onFailedAPIGetFans.value = context.getString(R.string.api_fail)
                            }
                        } else {
                            onFailedAPIGetFans.value = context.getString(R.string.api_fail)
                        }
                    }
                }
            })
        } catch (e: UnknownHostException) {
            Toast.makeText(
                context, context.getString(R.string.error_unknown_host_exception), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Payload parse errors, such as a payload without a sub key, reach the caller as JSONException
     * rather than being reported through LiveData.
     */
    @Throws(JSONException::class)
    fun handleLoginWithApple(url: String, context: Context) {
        // The id_token arrives in the URL fragment; turn it into a query so it can be read.
        val parsedUri = Uri.parse(url.replace("#", "?"))
        // A redirect ending in #id_token=h.p.s&state=x is read as ?id_token=h.p.s&state=x, so
        // id_token is h.p.s and segment 1 is p; without an id_token, the empty string splits into
        // one segment and fails the check below.
        val id_token = parsedUri.getQueryParameter("id_token") ?: ""
        // The id_token is a JWT; its second segment is the payload holding the user id.
        val base64EncodedPayloadSegments = id_token.split(".")
        if (base64EncodedPayloadSegments.size < 2) {
            // No id_token (the user cancelled or Apple answered an error): the login failed.
            onFailedAPILoginSiwa.value = context.getString(R.string.api_fail)
            return
        }
        val data = base64EncodedPayloadSegments[1]
        // URL_SAFE matches the base64url alphabet that JWT segments use.
        val decodedData =
            String(Base64.decode(data, Base64.URL_SAFE), Charsets.UTF_8)
        val jsonObject = JSONObject(decodedData)
        val apple_user_id: String = jsonObject.getString("sub")
        Log.d("Apple User ID :", apple_user_id)
        sub = apple_user_id
        loginSiwa(context)
    }

    fun onRetryGetFans(context: Context) {
        getFans(context)
    }

    fun onRetryLoginSiwa(context: Context) {
        loginSiwa(context)
    }

    /**
     * Persists the in-memory credentials to PreferencesManager, where other view models such as
     * UserProfileConfirmViewModel read them, and registers the entity id with ReproUtils.
     */
    fun saveEntityIdAndTokenToLocal(context: Context) {
        PreferencesManager(context).setEntityId(entityId)
        PreferencesManager(context).setToken(token)
        ReproUtils.setUserId(entityId)
    }

    /**
     * Only updates the in-memory field; saveEntityIdAndTokenToLocal must run for the value to be
     * stored.
     */
    fun setToken(value: String){
        token = value
    }

    fun setEntityId(value: String){
        entityId = value
    }
}
