/*
 * Fetches the live list for a competition through DataModule.productRepository with an
 * asynchronous Retrofit call, and reports the outcome through LiveData that MultiViewFragment
 * observes. Each getGameList call sets isLoading to true, and both callbacks set it back to false.
 * A transport failure or a non-2xx response posts onFailedAPI, while a 2xx response posts its
 * body, which may be null.
 */
package jp.lornedex.ui.gamedetail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.LiveListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MultiViewViewModel : ViewModel(), LifecycleObserver {
    val gameListResponse = MutableLiveData<LiveListResponse>()
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    /**
     * Carries no data: each posted Unit only signals that a request failed.
     */
    val onFailedAPI = MediatorLiveData<Unit>()

    fun getGameList(competitionId: String?) {
        _isLoading.value = true
        DataModule.productRepository.getLiveList(competitionId)
            .enqueue(object : Callback<LiveListResponse> {
                override fun onFailure(call: Call<LiveListResponse>, t: Throwable) {
                    Log.d("MultiViewViewModel", "MultiViewViewModel api onFailure")
                    _isLoading.value = false
                    onFailedAPI.postValue(Unit)
                }

                override fun onResponse(
                    call: Call<LiveListResponse>,
                    response: Response<LiveListResponse>
                ) {
                    _isLoading.value = false
                    if (response.isSuccessful) {
                        gameListResponse.postValue(response.body())
                    } else {
                        onFailedAPI.postValue(Unit)
                    }
                }
            })

    }
}
