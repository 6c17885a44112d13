/*
 * Sends the profile edits from the confirm screen to the server in two steps. putUser uploads the
 * held user and, only once that succeeds, starts putFans to upload the favourite universities and
 * competitions. Each request reads the token and entity id from PreferencesManager at call time
 * and reports only through the LiveData fields. A transport failure emits Unit on the *Failure
 * field, an HTTP error emits a message on the onFailed* field, and the retry methods repeat the
 * matching call.
 */
package jp.lornedex.ui.userprofileconfirm

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import java.net.UnknownHostException
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.PutFansRequest
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseViewModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserProfileConfirmViewModel : BaseViewModel(), LifecycleObserver {
    /**
     * Must be set before putUser; while it is null, putUser sends nothing and emits on none of the
     * LiveData fields.
     */
    var user: UnivasUser? = null
    /**
     * putFans copies both favourite lists into the request body at the moment it is called; an
     * empty list leaves that field's list empty.
     */
    var favoriteCompetitions = ArrayList<Competition>()
    var favoriteUniversities = ArrayList<University>()
    /**
     * Carries the reply body on success; Retrofit's body() is nullable, so observers may receive
     * null.
     */
    val onFinishedAPIPutFans = MutableLiveData<PutFansResponse>()
    val onFailedAPIPutFans = MutableLiveData<String>()
    /**
     * Emits Unit when no response arrived at all (Retrofit onFailure); server-side errors go to
     * onFailedAPIPutFans as text instead.
     */
    val onAPIPutFansFailure = MutableLiveData<Unit>()
    val onFailedAPIPutUser = MutableLiveData<String>()
    val onAPIPutUserFailure = MutableLiveData<Unit>()

    /**
     * Repeats only the fans upload; onRetryPutUser redoes the user upload and chains into putFans
     * again on success.
     */
    fun onRetryPutFans(context: Context) {
        putFans(context)
    }

    fun onRetryPutUser(context: Context) {
        putUser(context)
    }

    fun putFans(context: Context) {
        var token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId
        val call: Call<PutFansResponse>

        val bodyData =
            PutFansRequest()
        // Universities are sent by entityId and competitions by id as text, e.g. entityIds u1 and
        // u2 plus competition id 5 give university [u1, u2] and games ["5"].
        for (university in favoriteUniversities) {
            bodyData.university.add(university.entityId)
        }

        for (competition in favoriteCompetitions) {
            bodyData.games.add(competition.id.toString())
        }

        // The catch covers only building and enqueueing the call; failures during the request
        // itself arrive in onFailure.
        try {
            call = DataModule.myUnivasApiRepository.putFans(token, entityId, bodyData)

            call.enqueue(object : Callback<PutFansResponse> {
                override fun onFailure(call: Call<PutFansResponse>, t: Throwable) {
                    Log.e("UserProfileConfirmViewModel", "put fans api onFailure")
                    onAPIPutFansFailure.value = Unit
                }

                override fun onResponse(
                    call: Call<PutFansResponse>, response: Response<PutFansResponse>
                ) {
                    if (response.isSuccessful) {
                        Log.d("ApiMocks", "put fans api Successful")
                        onFinishedAPIPutFans.value = response.body()
                    } else {
                        // The error body is read as {error: {detail: ...}}; a body that is not
                        // JSON or lacks either key throws JSONException and falls back to
                        // api_fail, as does a missing body.
                        if (response.errorBody() != null) {
                            try {
                                val jObjError = JSONObject(response.errorBody()?.string())
                                onFailedAPIPutFans.value =
                                    jObjError.getJSONObject("error").getString("detail")
                            } catch (e: JSONException) {
                                onFailedAPIPutFans.value = context.getString(R.string.api_fail)
                            }
                        } else {
                            onFailedAPIPutFans.value = context.getString(R.string.api_fail)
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

    fun putUser(context: Context) {
        var token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId
        val call: Call<UnivasUser>
        if (user != null) {
            try {
                call = DataModule.myUnivasApiRepository.putUser(token, entityId, user!!)
                call.enqueue(object : Callback<UnivasUser> {
                    override fun onFailure(call: Call<UnivasUser>, t: Throwable) {
                        Log.e("UserProfileConfirmViewModel", "put user api onFailure")
                        onAPIPutUserFailure.value = Unit
                    }

                    override fun onResponse(
                        call: Call<UnivasUser>, response: Response<UnivasUser>
                    ) {
                        if (response.isSuccessful) {
                            Log.d("ApiMocks", "put user api Successful")
                            // The fans upload runs only after the user update succeeded, and its
                            // outcome arrives on the putFans LiveData fields, not the putUser
                            // ones.
                            putFans(context)
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    val jObjError = JSONObject(response.errorBody()?.string())
                                    onFailedAPIPutUser.value =
                                        jObjError.getJSONObject("error").getString("detail")
                                } catch (e: JSONException) {
                                    onFailedAPIPutUser.value = context.getString(R.string.api_fail)
                                }
                            } else {
                                onFailedAPIPutUser.value = context.getString(R.string.api_fail)
                            }
                        }
                    }
                })
            } catch (e: UnknownHostException) {
                Toast.makeText(
                    context,
                    context.getString(R.string.error_unknown_host_exception),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
