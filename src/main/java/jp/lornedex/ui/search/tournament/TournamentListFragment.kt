/*
 * Lets the user pick a tournament for the search filter and writes the choice back into the parent
 * SearchViewModel. The fragment seeds its own TournamentListViewModel with the parent's
 * competition and year, then refreshes it. The adapter shares viewModel.tournaments, so a finished
 * request only needs a notify. Scrolling until the footer is fully visible pages in more
 * tournaments. Picking a row or "all" stores selectingTournament, reopens the filter dialog on
 * SearchResultFragment and removes this fragment.
 */
package jp.lornedex.ui.search.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.lornedex.R
import jp.lornedex.databinding.FragmentTournamentListBinding
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.removeFragmentFromParent
import jp.lornedex.utill.showRetryAPIDialog

class TournamentListFragment : BaseFragment() {

    var adapter: TournamentListAdapter? = null
    private var parentViewModel: SearchViewModel? = null
    lateinit var binding: FragmentTournamentListBinding
    lateinit var viewModel: TournamentListViewModel

    companion object {
        fun newInstance(viewModel: SearchViewModel?): TournamentListFragment {
            val args = Bundle()
            val fragment = TournamentListFragment()
            fragment.arguments = args
            // This is kept only in the field and not in the Bundle, so a fragment the system
            // recreates has none and closes at once (see onCreate). Every later use goes through
            // ?., so a null value skips the selection writes.
            fragment.parentViewModel = viewModel
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TournamentListViewModel::class.java)
        // A fragment the system recreates has no parent view model to take the choice, so it
        // closes.
        if (parentViewModel == null) removeFragmentFromParent(parentFragmentManager, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tournament_list,
            container,
            false
        )

        setupView()
        setupViewModel()
        return binding.root
    }

    private fun setupView() {
        binding.viewHeader.txtTitle.text = resources.getString(R.string.tournament_planing)

        binding.viewHeader.btnBack.setOnClickListener {
            goBackForFilter()
        }

        // The adapter wraps the same list the view model fills, which is why the finish observer
        // only calls notifyDataSetChanged.
        adapter = TournamentListAdapter(viewModel.tournaments)
        adapter?.clickListener = {
            parentViewModel?.selectingTournament = it
            goBackForFilter()
        }

        binding.rcvTournament.adapter = adapter

        // No layout manager is set in this code, so the one the layout file declares must be a
        // LinearLayoutManager for this cast to work.
        val layoutManager = binding.rcvTournament.layoutManager as LinearLayoutManager
        binding.rcvTournament.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val lastCompletelyVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()

                // Load more once the last item (the footer) is fully visible
                when {
                    // With 20 tournaments itemCount is 21, so loading starts when position 20, the
                    // footer, is fully shown. The two flags stop a second call while a page is
                    // loading or after the last page has come in.
                    lastCompletelyVisibleItemPosition == (adapter?.itemCount?.minus(1) ?: -1) &&
                            !viewModel.isLoadingData && !viewModel.isFullData -> {
                        viewModel.onLoadMore()
                    }
                }

            }
        })

        binding.txtAll.setOnClickListener {
            // The "all" choice stores null as the tournament instead of a list entry.
            parentViewModel?.selectingTournament = null
            goBackForFilter()
        }
    }

    private fun goBackForFilter() {
        // If no fragment with this tag is a SearchResultFragment, no dialog opens, but this
        // fragment is still removed.
        val searchResultFragment = parentFragmentManager.findFragmentByTag("SearchResultFragment")
        if (searchResultFragment is SearchResultFragment) {
            searchResultFragment.openFilterDialog()
        }
        removeFragmentFromParent(parentFragmentManager, this)
    }

    private fun setupViewModel() {
        // Each value becomes a string, or null when the parent view model or its selection is
        // absent.
        viewModel.setCompetitionIds(parentViewModel?.selectingCompetition?.let {
            parentViewModel?.selectingCompetition?.id.toString()
        })
        viewModel.setYear(parentViewModel?.selectingYear?.let {
            parentViewModel?.selectingYear.toString()
        })
        // Runs after both setters, so the first request already carries the competition and year.
        viewModel.onRefresh()

        // The observers live as long as this view; each handler still checks isAdded before
        // touching binding.
        viewModel.onStartRefreshAPI.observe(viewLifecycleOwner) {
            if (isAdded) binding.progress.visibility = View.VISIBLE
        }

        viewModel.onStartLoadMoreAPI.observe(viewLifecycleOwner) {
            if (isAdded) binding.progressLoadMore.visibility = View.VISIBLE
        }

        viewModel.onFinishedAPIGetTournament.observe(viewLifecycleOwner) {
            if (isAdded) {
                binding.progressLoadMore.visibility = View.GONE
                binding.progress.visibility = View.GONE
                // Rebinds every row, footer included, so the footer ad loads again.
                adapter?.notifyDataSetChanged()
            }
        }

        // Shows a plain error message with no way to retry, unlike onAPIFailure below.
        viewModel.onFailedAPIGetTournament.observe(viewLifecycleOwner) {
            if (isAdded && activity != null) {
                binding.progressLoadMore.visibility = View.GONE
                binding.progress.visibility = View.GONE

                (activity as BaseActivity).showErrorMessageDialog(
                    requireContext().getString(R.string.api_fail)
                )
            }
        }

        viewModel.onAPIFailure.observe(viewLifecycleOwner) {
            if (isAdded && activity != null) {
                binding.progressLoadMore.visibility = View.GONE
                binding.progress.visibility = View.GONE

                // The retry dialog calls back into retryGetTournamentsAPI.
                showRetryAPIDialog((activity as BaseActivity), retryGetTournamentsAPI)
            }
        }
    }

    /**
     * Built when the fragment object is constructed, and it reads viewModel only when onRetry
     * runs.
     */
    private val retryGetTournamentsAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetTournaments()
        }
    }
}
