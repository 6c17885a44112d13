/*
 * Keeps the user's favorite universities and competitions in two lists and syncs them with the
 * fans endpoint of DataModule.myUnivasApiRepository. getFans rebuilds both lists from the
 * favorites stored in PreferencesManager, takes current display names from the server response,
 * and then publishes the response body. putFans sends the current list contents back in list order
 * and saves that order locally first. Each call reports through three LiveData fields: success, an
 * HTTP error with a message, and Unit for a transport failure, which callers can answer with the
 * retry methods.
 */
package jp.lornedex.ui.setting.mychannel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.PutFansRequest
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseViewModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyChannelViewModel : BaseViewModel(), LifecycleObserver {
    /**
     * Shared state between the two calls: getFans fills these lists and putFans sends their
     * entries in list order, so reordering them changes what putFans stores and sends.
     */
    var favoriteCompetitions = ArrayList<Competition>()
    var favoriteUniversities = ArrayList<University>()

    /**
     * Holds the response body after a successful get, and that body may be null. The splash screen
     * branches on its university and games lists.
     */
    val onFinishedAPIGetFans = MutableLiveData<PutFansResponse?>()
    /**
     * Carries the server's error detail, or the generic api_fail string, when the server answers
     * with a non-success code.
     */
    val onFailedAPIGetFans = MutableLiveData<String>()
    /**
     * Set to Unit when the request itself fails with no HTTP response, as the signal to offer a
     * retry.
     */
    val onAPIGetFansFailure = MutableLiveData<Unit>()

    val onFinishedAPIPutFans = MutableLiveData<PutFansResponse>()
    val onFailedAPIPutFans = MutableLiveData<String>()
    val onAPIPutFansFailure = MutableLiveData<Unit>()


    fun getFans(context: Context) {
        val accessToken = PreferencesManager(context).token
        val userId = PreferencesManager(context).entityId

        DataModule.myUnivasApiRepository
            .getFans(
                accessToken,
                userId
            ).enqueue(object : Callback<PutFansResponse?> {
                // Retrofit on Android runs enqueue callbacks on the main thread, which lets these
                // callbacks assign LiveData.value directly.
                override fun onResponse(
                    call: Call<PutFansResponse?>,
                    response: Response<PutFansResponse?>
                ) {
                    if (response.isSuccessful) {
                        Log.d("ApiMocks", "get fans api Successful")


                        // Both lists are emptied before refilling, so a repeated or retried call
                        // never duplicates entries. A list whose part is absent from the body
                        // stays empty.
                        favoriteUniversities.clear()
                        favoriteCompetitions.clear()

                        val preferencesManager = PreferencesManager(context)

                        // The order and membership of the list come from the stored favorites, not
                        // from the server, which only supplies current names matched by entityId.
                        // For example, stored favorites [B, A] with a response holding A and B
                        // keep the order B, A and take the server's names.
                        response.body()?.university?.let { getUniversity ->
                            favoriteUniversities.addAll(preferencesManager.getFavoriteUniversityList() ?: arrayListOf())

                            for (v in favoriteUniversities) {
                                val getUniv = getUniversity.find {
                                    it.entityId == v.entityId
                                }
                                v.name = getUniv?.name.toString()
                            }
                        }

                        // Competitions follow the same rule, matched by id instead of entityId.
                        response.body()?.games?.let { getGame ->
                            favoriteCompetitions.addAll(
                                preferencesManager.getFavoriteCompetitionList() ?: arrayListOf()
                            )

                            for (v in favoriteCompetitions) {
                                val getCompetition = getGame.find {
                                    it.id == v.id
                                }
                                v.name = getCompetition?.name.toString()
                            }
                        }

                        // Published only after both lists are rebuilt, so observers see the
                        // updated lists.
                        onFinishedAPIGetFans.value = response.body()

                    } else {
                        if (response.errorBody() != null) {
                            // The error body is read as JSON shaped like {"error":{"detail":...}}.
                            // It is read only once. Any other body gives the generic failure.
                            try {
                                val json = JSONObject(response.errorBody()!!.string())
                                onFailedAPIGetFans.value =
                                    json.getJSONObject("error").getString("detail")
                            } catch (e: JSONException) {
                                onFailedAPIGetFans.value = context.getString(R.string.api_fail)
                            }
                        } else {
                            onFailedAPIGetFans.value = context.getString(R.string.api_fail)
                        }
                    }
                }

                override fun onFailure(
                    call: Call<PutFansResponse?>,
                    t: Throwable
                ) {
                    Log.e(
                        "UserProfileConfirmViewModel",
                        "get fans api onFailure"
                    )
                    onAPIGetFansFailure.value = Unit
                }
            })
    }

    /**
     * Retries rerun the call with the given context, rebuilding or resending the lists from their
     * current contents.
     */
    fun onRetryGetFans(context: Context) {
        getFans(context)
    }

    fun onRetryPutFans(context: Context) {
        putFans(context)
    }

    fun putFans(context: Context) {
        val accessToken = PreferencesManager(context).token
        val userId = PreferencesManager(context).entityId
        val request = PutFansRequest()

        for (v in favoriteUniversities) {
            request.university.add(v.entityId)
        }

        for (v in favoriteCompetitions) {
            request.games.add(v.id.toString())
        }

        // The order is saved before the request is sent, so it is kept even if the call fails.
        // With competition ids 3 and 7, games is ["3", "7"] and favoriteCompetitionsOrder becomes
        // "3,7".
        PreferencesManager(context).favoriteUniversitiesOrder = (
            TextUtils.join(
                ",",
                request.university
            )
        )
        PreferencesManager(context).favoriteCompetitionsOrder = (
            TextUtils.join(
                ",",
                request.games
            )
        )


        DataModule.myUnivasApiRepository
            .putFans(
                accessToken,
                userId,
                request
            ).enqueue(object : Callback<PutFansResponse?> {
                override fun onResponse(
                    call: Call<PutFansResponse?>,
                    response: Response<PutFansResponse?>
                ) {
                    if (response.isSuccessful) {
                        Log.d("ApiMocks", "put fans api Successful")
                        onFinishedAPIPutFans.value = response.body()

                    } else {
                        // The error body is handled as in getFans: the error.detail string from
                        // the JSON, otherwise the generic api_fail text.
                        if (response.errorBody() != null) {
                            try {
                                val json = JSONObject(response.errorBody()!!.string())
                                onFailedAPIPutFans.value =
                                    json.getJSONObject("error").getString("detail")
                            } catch (e: JSONException) {
                                onFailedAPIPutFans.value = context.getString(R.string.api_fail)
                            }
                        } else {
                            onFailedAPIPutFans.value = context.getString(R.string.api_fail)
                        }
                    }
                }

                override fun onFailure(
                    call: Call<PutFansResponse?>,
                    t: Throwable
                ) {
                    Log.e(
                        "UserProfileConfirmViewModel",
                        "put fans api onFailure"
                    )
                    onAPIPutFansFailure.value = Unit
                }
            })
    }


}
