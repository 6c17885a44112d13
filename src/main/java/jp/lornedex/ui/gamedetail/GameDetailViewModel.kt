/*
 * Holds the game detail screen's state and fetches the event detail for gameId with an
 * asynchronous Retrofit call on DataModule's product repository. Results are reported through
 * LiveData. onStartAPIGetGameDetail fires before the request and eventDetailReasponse carries the
 * body on HTTP success. onFailedAPI fires on a non-success status, and onAPIGameDetailFailure on a
 * transport error. Playback speed options are read separately from a raw JSON resource into
 * playbackSpeeds.
 */
package jp.lornedex.ui.gamedetail

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brightcove.player.network.HttpService
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.EventDetailReasponse
import jp.lornedex.remote.model.response.PlaybackSpeed
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameDetailViewModel : ViewModel(), LifecycleObserver {
    /**
     * -1 marks an unset id; set it before calling getGameDetail, onRefresh or
     * onRetryGetGameDetail, or -1 is sent to the repository.
     */
    var gameId:Int = -1
    val eventDetailReasponse = MutableLiveData<EventDetailReasponse>()

    val onStartAPIGetGameDetail = MediatorLiveData<Unit>()
    val onFailedAPI = MediatorLiveData<Unit>()
    val onAPIGameDetailFailure = MediatorLiveData<Unit>()

    val playbackSpeeds = ArrayList<PlaybackSpeed>()

    fun getGameDetail() {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        onStartAPIGetGameDetail.postValue(Unit)
        DataModule.productRepository.getEventDetail(gameId)
            .enqueue(object : Callback<EventDetailReasponse> {
                override fun onFailure(call: Call<EventDetailReasponse>, t: Throwable) {
                    Log.e("GameDetailViewModel", "GameDetailViewModel api onFailure")
                    onAPIGameDetailFailure.postValue(Unit)
                }

                override fun onResponse(call: Call<EventDetailReasponse>,
                                        response: Response<EventDetailReasponse>) {
                    if (response.isSuccessful) {
                        // A successful response can still have a null body, and that null is
                        // posted unchanged.
                        eventDetailReasponse.postValue(response.body())
                    } else {
                        onFailedAPI.postValue(Unit)
                    }
                }
            })
    }

    fun getPlaybackSpeedList(context: Context){
        val inputStream = context.resources.openRawResource(R.raw.playback_speed)
        val text = HttpService.inputStreamToString(inputStream)
        // Clearing first keeps repeated calls from duplicating entries. If parsing throws, the
        // list stays empty.
        playbackSpeeds.clear()
        // The raw resource must hold a JSON array; Gson maps each element to one PlaybackSpeed, in
        // file order.
        val speedOptions =  Gson().fromJson(text, Array<PlaybackSpeed>::class.java)
        playbackSpeeds.addAll(speedOptions.toList())
    }

    /**
     * Refresh and retry both just repeat the same request.
     */
    fun onRefresh() {
        getGameDetail()
    }

    fun onRetryGetGameDetail() {
        getGameDetail()
    }

}
