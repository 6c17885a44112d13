/*
 * Fetches the logged-in user's favourites using the token and entity id stored in preferences, and
 * saves credentials received from a login link. getFans enqueues the request. A success posts the
 * body, possibly null, to onFinishedAPIGetFans, an error reply posts a message to
 * onFailedAPIGetFans, and a transport failure signals the inherited onAPIFailure. For a new login,
 * saveEntityIdAndTokenToLocal must run before getFans, because getFans reads the credentials back
 * from preferences.
 */
package jp.lornedex.ui.deeplink

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.ui.BaseViewModel
import jp.lornedex.utill.ReproUtils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.UnknownHostException

class DeepLinkViewModel : BaseViewModel(), LifecycleObserver {

    val onFinishedAPIGetFans = MutableLiveData<PutFansResponse>()
    /**
     * Carries the server's detail text, or the api_fail string when the error body is not in the
     * expected shape.
     */
    val onFailedAPIGetFans = MutableLiveData<String>()

    fun getFans(context: Context) {
        val token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId

        // Only an UnknownHostException thrown while building or enqueuing the call is caught here.
        // Failures during the request itself arrive in onFailure.
        try {
            DataModule.myUnivasApiRepository.getFans(token, entityId)
                .enqueue(object : Callback<PutFansResponse> {
                    override fun onFailure(call: Call<PutFansResponse>, t: Throwable) {
                        Log.d("UserProfileConfirmViewModel", "get fans api onFailure")
                        onAPIFailure.value = Unit
                    }

                    override fun onResponse(
                        call: Call<PutFansResponse>,
                        response: Response<PutFansResponse>
                    ) {
                        if (response.isSuccessful) {
                            Log.d("ApiMocks", "get fans api Successful")
                            // Retrofit delivers callbacks on the Android main thread, so setValue
                            // is allowed here. An empty body posts null, which the activity's
                            // observer treats as missing favourites.
                            onFinishedAPIGetFans.value = response.body()
                        } else {
                            // Error body is JSON of the form {"error": {"detail": ...}}; another shape
                            // gives the api_fail text.
                            response.errorBody()?.let {
                                try {
                                    val jsonObj = JSONObject(it.string())
                                    val errorObj: JSONObject? =
                                        jsonObj.getJSONObject("error")
                                    val detail = errorObj?.getString("detail")
                                    onFailedAPIGetFans.value = detail
                                } catch (e: JSONException) {
                                    onFailedAPIGetFans.value = context.getString(R.string.api_fail)
                                }
                            }
                        }
                    }
                })
        } catch (ex: UnknownHostException) {
            Toast.makeText(
                context,
                context.getString(R.string.error_unknown_host_exception),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The entity id and token are written through separate PreferencesManager instances. The
     * entity id is also passed to ReproUtils.setUserId.
     */
    fun saveEntityIdAndTokenToLocal(context: Context, entityId: String, token: String) {
        PreferencesManager(context).setEntityId(entityId)
        PreferencesManager(context).setToken(token)
        ReproUtils.setUserId(entityId)
    }
}
