/*
 * When this object observes a lifecycle, every resume fetches the news list and publishes the
 * outcome to one of three LiveData streams. A successful list goes to news. An HTTP error status
 * goes to onFailedAPIBlogs. A transport failure goes to the inherited onAPIFailure.
 */
package jp.lornedex.ui.news

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MediatorLiveData
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.NewsResponse
import jp.lornedex.ui.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsListViewModel : BaseViewModel(), LifecycleObserver {

    /**
     * Keeps the last list delivered, because a later failure does not clear it.
     */
    val news = MutableLiveData<List<NewsResponse>>()
    val clickItemPosition = MutableLiveData<Int>()
    val onFailedAPIBlogs = MediatorLiveData<Unit>()

    /**
     * This fires on every ON_RESUME once the object is added as an observer, so each return to the
     * screen sends a new request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getNewsAPI() {
        DataModule.productRepository.getNews().enqueue(object : Callback<List<NewsResponse>> {
            override fun onFailure(call: Call<List<NewsResponse>>, t: Throwable) {
                Log.d("NewsListViewModel", "get news api onFailure")
                // Only network or transport failures reach this branch, so observers must watch
                // both this and onFailedAPIBlogs.
                onAPIFailure.postValue(Unit)
            }

            override fun onResponse(call: Call<List<NewsResponse>>, response: Response<List<NewsResponse>>) {
                if (response.isSuccessful) {
                    // A successful response with a null body posts nothing, neither data nor a
                    // failure signal.
                    response.body()?.let { news.postValue(it) }
                    Log.d("NewsListViewModel", "get news api Successful")
                } else {
                    onFailedAPIBlogs.postValue(Unit)
                }
            }

        })
    }

}
