/*
 * Loads and updates the signed-in user and fetches one news item through Retrofit repositories,
 * using the token and entity id kept in PreferencesManager. getUser and getNewsAPI enqueue
 * callbacks and pass their results to a caller lambda. putUser instead runs in viewModelScope as a
 * suspended read-modify-write. Errors are reported through LiveData rather than thrown: getUser
 * and getNewsAPI use the inherited onAPIFailure, while putUser uses its own onAPIPutUserFailure
 * and sends its success body to onFinishedAPIPutUser.
 */
package jp.lornedex.ui

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.NewsResponse
import jp.lornedex.remote.model.response.UnivasUser
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException
import java.net.UnknownHostException

class MainViewModel : BaseViewModel(), LifecycleObserver {
    /**
     * Receives the user as returned by the PUT response, not the object that was sent.
     */
    private val onFinishedAPIPutUser = MediatorLiveData<UnivasUser>()
    private val onAPIPutUserFailure = MediatorLiveData<Unit>()
    private val isProcessing = MediatorLiveData<Boolean>()

    fun getOnAPIPutUserFailure(): MediatorLiveData<Unit> = onAPIPutUserFailure
    fun getOnFinishedAPIPutUser(): MediatorLiveData<UnivasUser> = onFinishedAPIPutUser

    /**
     * A transport failure and a non-2xx response both end up as the same onAPIFailure post; only a
     * 2xx response reaches callback, with its body.
     */
    fun getUser(context: Context, callback: (UnivasUser) -> Unit) {
        try {
            val token = PreferencesManager(context).token
            val entityId = PreferencesManager(context).entityId
            DataModule.myUnivasApiRepository.getUser(
                token,
                entityId
            ).enqueue(object : Callback<UnivasUser> {
                override fun onFailure(call: Call<UnivasUser>, t: Throwable) {
                    Log.d(
                        "MainViewModel",
                        "get user api onFailure"
                    )
                    onAPIFailure.postValue(Unit)
                }

                override fun onResponse(
                    call: Call<UnivasUser>,
                    response: Response<UnivasUser>
                ) {
                    if (response.isSuccessful) {
                        Log.d(
                            "MainViewModel",
                            "get user api Successful"
                        )
                        callback.invoke(response.body()!!)
                    } else {
                        onAPIFailure.postValue(Unit)
                    }
                }

            })
        } catch (e: UnknownHostException) {
            Toast.makeText(context, context.getString(R.string.error_unknown_host_exception), Toast.LENGTH_SHORT).show()
        }
    }

    fun putUser(context: Context, expireDate: String) {
        val token = PreferencesManager(context).token
        val entityId = PreferencesManager(context).entityId
        // Both requests run in order inside one coroutine. awaitResponse suspends instead of
        // blocking, and clearing the view model cancels the chain.
        viewModelScope.launch{
            try {
                val getUserResponse = DataModule.myUnivasApiRepository.getUser(token, entityId).awaitResponse()
                if (!getUserResponse.isSuccessful) {
                    onAPIPutUserFailure.postValue(Unit)
                    return@launch
                }
                // The GET result is modified and sent back whole, so expireDate is the only field
                // changed here. An empty body ends the flow with no event posted.
                val user = getUserResponse.body() ?: return@launch
                user.expireDate = expireDate
                val putUserResponse = DataModule.myUnivasApiRepository.putUser(token, entityId, user).awaitResponse()
                if(putUserResponse.isSuccessful) {
                    onFinishedAPIPutUser.postValue(putUserResponse.body())
                } else {
                    onAPIPutUserFailure.postValue(Unit)
                }
            } catch (e: UnknownHostException) {
                Toast.makeText(context, context.getString(R.string.error_unknown_host_exception), Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                onAPIPutUserFailure.postValue(Unit)
            }
        }
    }

    fun getNewsAPI(id: Int, callback: (NewsResponse) -> Unit) {
        DataModule.productRepository.getNews().enqueue(object : Callback<List<NewsResponse>> {
            override fun onFailure(call: Call<List<NewsResponse>>, t: Throwable) {
                Log.d(
                    "MainViewModel",
                    "get news api onFailure"
                )
                onAPIFailure.postValue(Unit)
            }

            override fun onResponse(
                call: Call<List<NewsResponse>>,
                response: Response<List<NewsResponse>>
            ) {
                if (response.isSuccessful) {
                    // With a null body the let block is skipped, so the success is still logged
                    // but callback is never called.
                    response.body()?.let { newsList ->
                        val news = newsList.firstOrNull { it.postId == id } ?: return
                        callback.invoke(news)
                    }
                    Log.d(
                        "MainViewModel",
                        "get news api Successful"
                    )
                } else {
                    onAPIFailure.postValue(Unit)
                }
            }

        })
    }
}
