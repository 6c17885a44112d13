/*
 * Shows a single-column news list from NewsListViewModel and opens a tapped item. An item with a
 * link opens externally; otherwise its title, content and reformatted time go to WebviewActivity.
 * setupViewModel must run before setupView, because the adapter is built from the view model. The
 * list and the empty text both start hidden, and each news update makes one of them visible. An
 * API failure offers a retry dialog that calls getNewsAPI again.
 */
package jp.lornedex.ui.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityNewsListBinding
import jp.lornedex.remote.model.response.NewsResponse
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.addDividerItemDecoration
import jp.lornedex.utill.showRetryAPIDialog
import jp.lornedex.utill.toFormatDateString

class NewsListActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, NewsListActivity::class.java)
        }
    }

    private lateinit var viewModel: NewsListViewModel
    lateinit var binding: ActivityNewsListBinding
    private lateinit var adapter: NewsListAdapter
    lateinit var apiFailureObserver: Observer<Unit>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_list)
        setupViewModel()
        setupView()
        // Assigned last, after setupViewModel has initialized the lateinit viewModel.
        binding.viewModel = viewModel
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        ).get(NewsListViewModel::class.java)

        // Lets the view model receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        apiFailureObserver = Observer {
            onApiFailureEvent()
        }
        viewModel.onAPIFailure.observe(this, apiFailureObserver)

        // A blog failure only shows a message and offers no retry.
        viewModel.onFailedAPIBlogs.observe(this) {
            showErrorMessageDialog(resources.getString(R.string.api_fail))
        }

        viewModel.news.observe(this, { onNewsChanged(it) })
        viewModel.clickItemPosition.observe(this, { onItemClicked(it) })

    }

    fun setupView() {
        binding.layoutHeader.btnBack.setOnClickListener {
            onBackClicked()
        }

        adapter = NewsListAdapter(viewModel)
        binding.rclNews.layoutManager = GridLayoutManager(this, 1)
        binding.rclNews.adapter = adapter
        binding.rclNews.addDividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL,
            R.color.black_5
        )
        // Both stay hidden until the first news value arrives in onNewsChanged.
        binding.rclNews.visibility = View.GONE
        binding.txtEmpty.visibility = View.GONE
    }

    private fun onItemClicked(position: Int?) {
        // Assumes the posted position is non-null and within the current list; otherwise this
        // throws.
        val item = viewModel.news.value?.get(position!!)
        item?.also {
            // A non-empty link opens through ACTION_VIEW in whatever app handles the URI; an empty
            // or null link falls back to the in-app web view.
            if(it.link.isNullOrEmpty().not()) {
                val uri: Uri = Uri.parse(it.link)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                val intent = Intent(this, WebviewActivity::class.java)

                // These extra keys must match the ones the receiving activity reads.
                intent.putExtra(
                    "jp.lornedex.header",
                    resources.getString(R.string.menu_notice)
                )
                intent.putExtra("webview_content", it.postContent)
                // Reformats the time and drops the seconds; the server's 24-hour clock (HH) is kept.
                intent.putExtra(
                    "webview_time",
                    it.createdAt.toFormatDateString(
                        "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd. HH:mm"
                    )
                )
                intent.putExtra("webview_intro", it.postTitle)
                startActivity(intent)
            }
        }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onApiFailureEvent() {
        showRetryAPIDialog(this, retryAPI)
    }

    private val retryAPI = object : RetryAPIListener {
        override fun onRetry() {
            // The refetched data arrives again through the news and failure observers.
            viewModel.getNewsAPI()
        }
    }

    private fun onNewsChanged(newsList: List<NewsResponse>) {
        // The adapter reads viewModel.news directly, so a full refresh is enough to show the new
        // list.
        adapter.notifyDataSetChanged()
        // An empty list reveals the empty text instead of the list.
        if (adapter.itemCount > 0) {
            binding.rclNews.visibility = View.VISIBLE
        } else {
            binding.txtEmpty.visibility = View.VISIBLE
        }
    }
}
