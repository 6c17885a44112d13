/*
 * Registers an anonymous user with the account API and fetches fan data, reporting each outcome
 * through LiveData fields that the callbacks post to. handleFlow runs user creation at most once
 * per instance, and only when no user id is stored. createUser reuses or creates a UUID kept in
 * PreferencesManager, then stores the returned user id and access token before signalling
 * onAPIUserFinished. getFans is separate: callers start it themselves, and it reads the token and
 * entity id from preferences on each call. Transport failures, server rejections and decoded error
 * messages each go to their own LiveData, so observers can tell them apart.
 */
package jp.lornedex.ui.splash

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.CreateUserRequest
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.remote.model.response.User
import jp.lornedex.ui.BaseViewModel
import org.json.JSONException
import org.json.JSONObject
import java.net.UnknownHostException
import java.util.UUID

class SplashViewModel : BaseViewModel(), LifecycleObserver {
    val onAPIUserFinished = MutableLiveData<Unit>()
    val onFinishedAPIGetFans = MediatorLiveData<PutFansResponse>()
    val onFailedAPIGetFans = MediatorLiveData<String>()
    val onAPIGetFansFailure = MediatorLiveData<Unit>()
    val onFailedAPIUser = MediatorLiveData<Unit>()
    /**
     * Set before any work starts, so a second handleFlow call returns at once, even if the first
     * request failed.
     */
    private var isInitialize = false

    fun handleFlow(context: Context) {
        if (isInitialize) {
            return
        }
        isInitialize = true

        // A stored userId of 0 means no registered user. Any other value skips registration, and
        // none of the user LiveData fields fire.
        if (PreferencesManager(context).userId == 0) {
            createUser(context)
        }
    }

    private fun createUser(context: Context) {
        val preferencesManager = PreferencesManager(context)
        // Reusing the stored UUID makes repeated attempts register the same identity. A new one is
        // saved before the request is sent, so it survives even if the call fails.
        var uuId = if (preferencesManager.uuid.isNullOrEmpty()) {
            UUID.randomUUID().toString().also { preferencesManager.uuid = it }
        } else {
            preferencesManager.uuid
        }
        val request = CreateUserRequest(uuId, null, "$uuId@anonymous.jp")
        DataModule.accountApiRepository.createUser(request).enqueue(object : Callback<User> {
            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.d("SplashViewModel", "api onFailure")
                // Transport-level failures go to onAPIFailure, inherited from BaseViewModel, not
                // to onFailedAPIUser.
                onAPIFailure.postValue(Unit)

            }

            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    // A 2xx response whose body has success equal to 1 is reported as a failure
                    // and stores nothing.
                    if (response.body()?.success == 1) {
                        onFailedAPIUser.postValue(Unit)
                        return
                    }
                    // If there is no body, nothing is stored, but onAPIUserFinished still
                    // fires.
                    val user = response.body()
                    with(PreferencesManager(context)) {
                        user?.let { setUserId(it.userId.toInt()) }
                        user?.accessToken?.let {
                            accessToken = it
                        }
                    }
                    onAPIUserFinished.postValue(Unit)
                } else {
                    onFailedAPIUser.postValue(Unit)
                }
            }
        })
    }

    /**
     * A retry simply calls getFans again, so the token and entity id are re-read from preferences.
     */
    fun onRetryGetFans(context: Context) {
        getFans(context)
    }

    fun getFans(context: Context) {
        val token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId
        try {
            DataModule.myUnivasApiRepository.getFans(token, entityId)
                .enqueue(object : Callback<PutFansResponse> {
                    override fun onFailure(call: Call<PutFansResponse>, t: Throwable) {
                        Log.d("SplashViewModel", "get fans api onFailure")
                        // Fires without a message, unlike onFailedAPIGetFans, which carries
                        // display text.
                        onAPIGetFansFailure.postValue(Unit)
                    }

                    override fun onResponse(
                        call: Call<PutFansResponse>,
                        response: Response<PutFansResponse>
                    ) {
                        if (response.isSuccessful) {
                            Log.d("ApiMocks", "get fans api Successful")
                            // A missing body is passed on as null.
                            onFinishedAPIGetFans.postValue(response.body())
                        } else {
                            // The error body is read as JSON and its error.detail string is
                            // forwarded. With no error body, or one of another shape, the generic
                            // api_fail text is used.
                            response.errorBody()?.let {
                                try {
                                    // string() consumes the error body stream, so it is read only
                                    // this once.
                                    val json = JSONObject(it.string())
                                    onFailedAPIGetFans.postValue(json.getJSONObject("error").getString("detail"))
                                } catch (e: JSONException) {
                                    onFailedAPIGetFans.postValue(context.getString(R.string.api_fail))
                                }
                            } ?: kotlin.run {
                                onFailedAPIGetFans.postValue(context.getString(R.string.api_fail))
                            }
                        }
                    }
                })
        } catch (uhe: UnknownHostException) {
            Toast.makeText(
                context,
                context.getString(R.string.error_unknown_host_exception),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
