package jp.lornedex.ui.gamedetail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.LiveListResponse
import wa.b_2
import wa.d_2
import wa.y_2

/**
 * This holds the live-list result and a failure signal for MultiViewFragment.
 */
class MultiViewViewModel : ViewModel(), LifecycleObserver {
    val gameListResponse = MutableLiveData<LiveListResponse>()
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    val onFailedAPI = MediatorLiveData<Unit>()

    fun getGameList(competitionId: String?) {
        // The loading flag is raised before the request and cleared in both callbacks.
        _isLoading.value = true
        DataModule.productRepository.getLiveList(competitionId)
            .s(object : d_2<LiveListResponse> {
                override fun onFailure(call: b_2<LiveListResponse>, t: Throwable) {
                    Log.d("MultiViewViewModel", "MultiViewViewModel api onFailure")
                    _isLoading.k(false)
                    onFailedAPI.j(Unit)
                }

                override fun onResponse(
                    call: b_2<LiveListResponse>,
                    response: y_2<LiveListResponse>
                ) {
                    _isLoading.k(false)
                    // Only a successful response publishes the body. An unsuccessful response goes
                    // to onFailedAPI, the same as a transport failure.
                    if (response.a()) {
                        gameListResponse.j(response.b)
                    } else {
                        onFailedAPI.j(Unit)
                    }
                }
            })

    }
}
