/*
 * Fetches the signed-in user's profile, reports the outcome through three LiveData channels, and
 * carries the birthday that the birthday sheet edits. getUser reads the token and entityId from
 * PreferencesManager and enqueues the call. A success posts the body to onFinishedAPIGetUser, a
 * non-success response posts a message to onFailedAPIGetUser, and a transport failure posts to
 * onAPIGetUserFailure. SelectBirthdayBottomSheetFragment shares birthday and onFinishedSelectDate:
 * it writes the first and then posts the second.
 */
package jp.lornedex.ui.userprofile

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import java.net.UnknownHostException
import java.util.Date

import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.ui.BaseViewModel

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserProfileViewModel : BaseViewModel(), LifecycleObserver {
    var user: UnivasUser
    val onFinishedAPIGetUser = MutableLiveData<UnivasUser>()
    val onFailedAPIGetUser = MutableLiveData<String>()
    val onAPIGetUserFailure = MutableLiveData<Unit>()
    /**
     * When this is null, the birthday sheet opens on 1 January 1990 instead of a stored date.
     */
    var birthday: Date? = null

    val onFinishedSelectDate: MutableLiveData<Unit> = MutableLiveData()

    /**
     * user starts as an empty UnivasUser. A fetched user is delivered through onFinishedAPIGetUser,
     * whose observer assigns it to user.
     */
    init {
        user = UnivasUser()
    }

    fun onRetryGetUser(context: Context) {
        getUser(context)
    }

    fun getUser(context: Context) {
        val token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId
        try {
            // The catch below covers only what is thrown while the call is built and enqueued. The
            // request itself runs asynchronously, and its network errors reach onFailure.
            DataModule.myUnivasApiRepository.getUser(token, entityId)
                .enqueue(object : Callback<UnivasUser> {
                    override fun onFailure(call: Call<UnivasUser>, t: Throwable) {
                        Log.d("UserProfileViewModel", "get user api onFailure")
                        // Unlike onFailedAPIGetUser, this channel carries no message, so its
                        // observers must supply their own text.
                        onAPIGetUserFailure.postValue(Unit)
                    }

                    override fun onResponse(
                        call: Call<UnivasUser>,
                        response: Response<UnivasUser>
                    ) {
                        if (response.isSuccessful) {
                            Log.d("UserProfileViewModel", "get user api Successful")
                            onFinishedAPIGetUser.postValue(response.body())
                        } else {
                            // The text from it.string() is read as a JSON object holding error.detail
                            // as a string. When it is null or of another shape, the api_fail string
                            // is sent instead.
                            response.errorBody()?.let {
                                try {
                                    var comment: String = it.string()
                                    val jsonObject = JSONObject(comment)
                                    // For an error body of {"error":{"detail":"Invalid token"}},
                                    // the posted message is Invalid token.
                                    comment =
                                        jsonObject.getJSONObject("error").getString("detail")
                                    onFailedAPIGetUser.postValue(comment)
                                } catch (e: JSONException) {
                                    onFailedAPIGetUser.postValue(context.getString(R.string.api_fail))
                                }
                            } ?: kotlin.run {
                                onFailedAPIGetUser.postValue(context.getString(R.string.api_fail))
                            }
                        }
                    }
                })
        } catch (ex: UnknownHostException) {
            Toast.makeText(
                context,
                context.getString(R.string.error_unknown_host_exception ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
