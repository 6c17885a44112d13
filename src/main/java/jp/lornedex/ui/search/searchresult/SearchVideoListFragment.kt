/*
 * Shows one tab of search results as a list of events, either archive-type movies or posted videos
 * depending on movieTab. It builds a GetEvenListRequest from the search conditions held by the
 * shared SearchViewModel, adds movie-type and content-type filters, and asks its own
 * SearchResultViewModel to refresh, load more or retry. Observers on that view model toggle the
 * progress views, show the empty view, report the total back to the parent model and open error or
 * retry dialogs. onCreate restores the tab and creates the view model before onViewCreated wires
 * the list and then starts the first search and the observers.
 */
package jp.lornedex.ui.search.searchresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.R
import jp.lornedex.databinding.FragmentSearchVideoListBinding
import jp.lornedex.remote.model.request.GetEvenListRequest
import jp.lornedex.remote.model.response.ContentType
import jp.lornedex.remote.model.response.MovieType
import jp.lornedex.remote.model.response.MovieTypeFilter
import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.showRetryAPIDialog

class SearchVideoListFragment : BaseFragment() {

    lateinit var binding: FragmentSearchVideoListBinding
    lateinit var viewModel: SearchResultViewModel
    lateinit var matchListAdapter: MatchListAdapter
    private var parentViewModel: SearchViewModel? = null
    var movieTab: Int = MovieTypeTab.TAB_ARCHIVE.value

    companion object {
        fun newInstance(model: SearchViewModel?, tab: Int) = SearchVideoListFragment().apply {
            // The tab is also kept in the arguments, so a fragment the system recreates shows the
            // same tab. parentViewModel is set on this instance alone, so a recreated fragment has
            // a null parent model.
            arguments = Bundle().apply { putInt("movie_tab", tab) }
            movieTab = tab
            parentViewModel = model
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current field value is the default, so a missing argument keeps the tab that
        // newInstance set.
        movieTab = requireArguments().getInt("movie_tab", movieTab)
        // Scoped to this fragment, so each tab instance gets its own SearchResultViewModel that
        // outlives configuration changes.
        viewModel = ViewModelProvider(this).get(SearchResultViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentSearchVideoListBinding>(inflater, R.layout.fragment_search_video_list, container, false)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewModel()
    }

    private fun setupViewModel() {

        // The first search starts as soon as the view exists, before the observers below are
        // attached.
        doSearch(isSelectingArchiveMovieTab())

        // The observers live as long as this view; every callback here still checks isAdded before
        // touching binding.
        parentViewModel?.onDoSearchAPI?.observe(viewLifecycleOwner) {
            // Each signal from the parent rebuilds the whole request, so changed search conditions
            // take effect on the next load.
            doSearch(isSelectingArchiveMovieTab())
        }

        viewModel.onStartRefreshAPI.observe(viewLifecycleOwner) {
            if (isAdded) {
                binding.progress.visibility = View.VISIBLE
            }
        }

        viewModel.onStartLoadMoreAPI.observe(viewLifecycleOwner) {
            if (isAdded) {
                binding.progressLoadMore.visibility = View.VISIBLE
            }
        }

        viewModel.eventListResponse.observe(viewLifecycleOwner) {
            if (isAdded) {
                binding.progressLoadMore.visibility = View.GONE
                binding.progress.visibility = View.GONE

                matchListAdapter.notifyDataSetChanged()
                val itemCount = matchListAdapter.itemCount
                // The empty view shows only when the adapter reports exactly one item; any other
                // count, including zero, hides it.
                binding.viewEmptyMatch.visibility = if (itemCount == 1) View.VISIBLE else View.GONE

                // The total goes to the parent's archive counter or posted counter depending on
                // which tab this instance shows.
                if (isSelectingArchiveMovieTab()) {
                    parentViewModel?.totalArchiveItem?.value = viewModel.totalItem
                } else {
                    parentViewModel?.totalPostedItem?.value = viewModel.totalItem
                }
            }
        }

        // This failure only shows a plain error message, while onAPIGetEventListFailure below
        // offers a retry.
        viewModel.onFailedAPIGetEventList.observe(viewLifecycleOwner) {
            if (isAdded && activity != null) {
                binding.progressLoadMore.visibility = View.GONE
                binding.progress.visibility = View.GONE
                (activity as BaseActivity).showErrorMessageDialog(requireContext().getString(R.string.api_fail))
            }
        }

        viewModel.onAPIGetEventListFailure.observe(viewLifecycleOwner) {
            if (isAdded && activity != null) {
                binding.progressLoadMore.visibility = View.GONE
                binding.progress.visibility = View.GONE
                showRetryAPIDialog(activity as BaseActivity, retryEventListAPI)
            }
        }
    }

    private fun doSearch(isArchive: Boolean) {
        // A fresh request object each time means no field from an earlier search carries over into
        // this one.
        viewModel.getEvenListRequest = GetEvenListRequest()
        viewModel.getEvenListRequest.contentTypes = parentViewModel?.contentTypes
        // Each selected condition becomes a string id, or null when nothing is selected in the
        // parent.
        viewModel.getEvenListRequest.competitionIds = parentViewModel?.selectedCompetition?.let { "${it.id}" }
        viewModel.getEvenListRequest.universityEntityIds = parentViewModel?.selectedUniversity?.let { "${it.entityId}" }
        viewModel.getEvenListRequest.season = parentViewModel?.selectedYear?.let { "${it}" }
        viewModel.getEvenListRequest.tournamentIds = parentViewModel?.selectedTournament?.let { "${it.id}" }
        viewModel.getEvenListRequest.sort = parentViewModel?.sort

        setMovieTypeFilterParameter(isArchive)
        viewModel.onRefresh()
    }

    /**
     * Computes the movie-type and content-type lists, stores them comma-joined on the parent model
     * and then copies them into the request. With a null parent model, all three request fields
     * set here end up null.
     */
    private fun setMovieTypeFilterParameter(isArchive: Boolean) {
        var movieTypes: List<String?> = listOf()
        var contentTypes: List<String?> = listOf()

        if (isArchive) {
            when (parentViewModel?.selectedMovieTypeFilter) {
                // The MISSED, FULL_MATCH and HIGHLIGHT filters each ask for one movie type with
                // content only; SPECIAL asks for three movie types without content.
                MovieTypeFilter.MISSED.value -> {
                    movieTypes = listOf(MovieType.MISSED.value.toString())
                    contentTypes = listOf(ContentType.HAS_CONTENT.value.toString())
                }
                MovieTypeFilter.FULL_MATCH.value -> {
                    movieTypes = listOf(MovieType.FULL_MATCH.value.toString())
                    contentTypes = listOf(ContentType.HAS_CONTENT.value.toString())
                }
                MovieTypeFilter.HIGHLIGHT.value -> {
                    movieTypes = listOf(MovieType.HIGH_LITE.value.toString())
                    contentTypes = listOf(ContentType.HAS_CONTENT.value.toString())
                }
                MovieTypeFilter.SPECIAL.value -> {
                    movieTypes = listOf(MovieType.ARCHIVE.value.toString(), MovieType.HIGH_LITE.value.toString(), MovieType.MISSED.value.toString())
                    contentTypes = listOf(ContentType.NO_CONTENT.value.toString())
                }
                else -> {
                    // With no filter chosen, the LIVE type is left out only when
                    // isAllMovieTypeWithoutLive is true. Otherwise all four types are requested
                    // with both content types.
                    movieTypes = if (parentViewModel?.isAllMovieTypeWithoutLive == true) {
                        listOf(MovieType.ARCHIVE.value.toString(), MovieType.HIGH_LITE.value.toString(), MovieType.MISSED.value.toString())
                    } else {
                        listOf(MovieType.LIVE.value.toString(), MovieType.ARCHIVE.value.toString(), MovieType.HIGH_LITE.value.toString(), MovieType.MISSED.value.toString())
                    }
                    contentTypes = listOf(ContentType.HAS_CONTENT.value.toString(), ContentType.NO_CONTENT.value.toString())
                }
            }
        } else {
            // The posted-video tab ignores the parent's movie-type filter entirely.
            movieTypes = listOf(MovieType.POSTED_VIDEO.value.toString())
            contentTypes = listOf(ContentType.HAS_CONTENT.value.toString(), ContentType.NO_CONTENT.value.toString())
        }

        parentViewModel?.movieTypes = movieTypes.joinToString(",")
        parentViewModel?.contentTypes = contentTypes.joinToString(",")

        viewModel.getEvenListRequest.movieTypes = parentViewModel?.movieTypes
        viewModel.getEvenListRequest.contentTypes = parentViewModel?.contentTypes
        viewModel.getEvenListRequest.multiAngle = parentViewModel?.selectedMultiAngle
    }

    /**
     * The filters are recomputed first, so a retry uses the current filter and not the one from
     * the failed call.
     */
    fun onRetry(isArchive: Boolean) {
        setMovieTypeFilterParameter(isArchive)
        viewModel.onRetry()
    }

    private fun setupView() {
        matchListAdapter = MatchListAdapter(viewModel)
        // The listener gets a list position. getOrNull turns an out-of-range position into null,
        // and only an item with a non-null id opens the detail, and only when the parent is
        // SearchResultFragment.
        matchListAdapter.clickListener = {
            val matchitem = viewModel.eventListResponse.value?.getOrNull(it)
            if (matchitem?.id != null) {
                val parent = parentFragment
                if (parent is SearchResultFragment) {
                    parent.openGameDetail(matchitem)
                }
            }
        }
        binding.rcvSearchResult.adapter = matchListAdapter
        binding.btnReturnSearch.setOnClickListener {
            val parent = parentFragment
            if (parent is SearchResultFragment) {
                // The search conditions are cleared before navigating back to the top search
                // screen.
                parentViewModel?.clearSearchCondition()
                parent.goBackToTopSearch()
            }
        }
        // The cast requires the list in the layout to use a LinearLayoutManager.
        val layoutManager = binding.rcvSearchResult.layoutManager as LinearLayoutManager
        binding.rcvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // Load more fires when the last fully visible row is the adapter's last index; for
                // example, with 21 items it fires at position 20. The isLoadingData and isFullData
                // guards stop repeated scroll events from starting another request.
                if (lastVisibleItemPosition == matchListAdapter.itemCount - 1) {
                    if (!viewModel.isLoadingData && !viewModel.isFullData) {
                        onLoadMore(isSelectingArchiveMovieTab())
                    }
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once; the progress view shown by onStartRefreshAPI
            // shows loading instead.
            binding.swipeRefresh.isRefreshing = false
            onRefresh(isSelectingArchiveMovieTab())
        }

        AdsUtils.loadAds(binding.adManagerAdView2)
        // The targeting key is fixed to "search_result" for this screen.
        AdsUtils.sendCustomTargetingAds("search_result")
    }

    /**
     * Like onLoadMore and onRetry, this recomputes the filters before handing off to the view
     * model.
     */
    fun onRefresh(isArchive: Boolean) {
        setMovieTypeFilterParameter(isArchive)
        viewModel.onRefresh()
    }

    fun onLoadMore(isArchive: Boolean) {
        setMovieTypeFilterParameter(isArchive)
        viewModel.onLoadMore()
    }

    /**
     * Passed to the retry dialog; it reads the tab at the time of the click, not at the time of
     * the failure.
     */
    private val retryEventListAPI = object : RetryAPIListener {
        override fun onRetry() {
            this@SearchVideoListFragment.onRetry(isSelectingArchiveMovieTab())
        }
    }

    fun isSelectingArchiveMovieTab(): Boolean {
        // Any tab value other than TAB_ARCHIVE counts as the posted-video tab.
        return movieTab == MovieTypeTab.TAB_ARCHIVE.value
    }
}
