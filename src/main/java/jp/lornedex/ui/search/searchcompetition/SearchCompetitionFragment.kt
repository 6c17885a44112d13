/*
 * Lets the user pick a competition for a search. Its fragment-scoped view model fetches the list,
 * and the adapter shares that view model's list and tap LiveData. Observers show or hide the
 * progress bar, refresh the list, and show an error dialog or a retry dialog. A tap on a row or on
 * "All" either writes the choice into the parent SearchViewModel and reopens the filter dialog of
 * an existing SearchResultFragment, or opens a new SearchResultFragment. The parent view model
 * comes only from newInstance and is not stored in the arguments.
 */
package jp.lornedex.ui.search.searchcompetition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.lornedex.R
import jp.lornedex.databinding.FragmentSearchCompetitionBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.removeFragmentFromParent
import jp.lornedex.utill.showRetryAPIDialog

class SearchCompetitionFragment : BaseFragment() {

    companion object {
        fun newInstance(
            searchViewModel: SearchViewModel?,
            isOpenFromFilter: Boolean
        ): SearchCompetitionFragment {
            val args = Bundle()
            // The flag is also kept in the arguments, so a fragment the system recreates still
            // knows where a tap goes.
            args.putBoolean("is_open_from_filter", isOpenFromFilter)

            val fragment = SearchCompetitionFragment()
            fragment.arguments = args
            // parentViewModel is held only in this field, so a recreated fragment has null here,
            // and the ?. writes to it then do nothing.
            fragment.parentViewModel = searchViewModel
            fragment.isOpenFromFilter = isOpenFromFilter
            return fragment
        }
    }

    lateinit var binding: FragmentSearchCompetitionBinding
    lateinit var viewModel: SearchCompetitionViewModel

    private var parentViewModel: SearchViewModel? = null
    private var isOpenFromFilter: Boolean = false
    private var adapter: CompetitionListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to the fragment keeps the loaded list across view recreation
        // while the fragment lives.
        viewModel = ViewModelProvider(this).get(SearchCompetitionViewModel::class.java)
        // requireArguments throws if the fragment was created without arguments, so it must be
        // built through newInstance.
        isOpenFromFilter = requireArguments().getBoolean("is_open_from_filter")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_competition,
            container,
            false
        )
        // setupView must run first: it creates the adapter that the observers refresh, and binding
        // must already be set for both.
        setupView()
        setupViewModel()

        return binding.root
    }

    private fun setupView() {
        binding.viewHeader.txtTitle.text = resources.getString(R.string.search_by_competition_name)
        binding.viewHeader.btnBack.setOnClickListener {
            if (isOpenFromFilter) {
                goBackForFilter()
            } else {
                removeFragmentFromParent(parentFragmentManager, this)
            }

        }

        // The adapter gets the view model's own list and LiveData, so a tap in the list arrives at
        // the onClickedCompetitionItem observer below.
        adapter = CompetitionListAdapter(viewModel.competitions, viewModel.onClickedCompetitionItem)
        binding.rcvFavoriteCompetition.adapter = adapter
        binding.txtAll.setOnClickListener {
            // The selection is cleared on both paths, before returning to the filter or opening
            // results.
            parentViewModel?.selectingCompetition = null
            if (isOpenFromFilter) {
                goBackForFilter()
            } else {
                addFragmentToParent(SearchResultFragment.newInstance(parentViewModel))
            }
        }
    }

    private fun setupViewModel() {
        // The fetch starts again each time a view is created. onStartRefreshAPI is set before its
        // observer is attached, but LiveData delivers the latest value once the view lifecycle is
        // active, so the progress bar still shows.
        viewModel.fetchCompetitions()
        // The observers live as long as this view; each handler still checks isAdded before
        // touching the binding.
        viewModel.onFinishedAPIGetCompetition.observe(viewLifecycleOwner) {
            if (isAdded) {
                binding.progress.visibility = View.GONE
                // The whole list is rebound because the view model replaced its contents in place.
                adapter?.notifyDataSetChanged()
            }
        }
        viewModel.onStartRefreshAPI.observe(viewLifecycleOwner) {
            if (isAdded) {
                binding.progress.visibility = View.VISIBLE
            }
        }
        viewModel.onFailedAPIGetCompetition.observe(viewLifecycleOwner) {
            if (isAdded && activity != null) {
                binding.progress.visibility = View.GONE
                (activity as BaseActivity).showErrorMessageDialog(resources.getString(R.string.api_fail))
            }
        }
        viewModel.onAPIFailure.observe(viewLifecycleOwner) {
            if (isAdded && activity != null) {
                binding.progress.visibility = View.GONE
                (activity as BaseActivity).showRetryAPIDialog(retryGetCompetitionsAPI)
            }
        }
        viewModel.onClickedCompetitionItem.observe(viewLifecycleOwner) { item: Competition? ->
            // A tap is handled once: it is cleared, so an observer of a view created later does
            // not receive it again.
            if (item == null) return@observe
            viewModel.onClickedCompetitionItem.value = null
            if (isOpenFromFilter) {
                this.parentViewModel?.selectingCompetition = item
                goBackForFilter()
            } else {
                // Outside the filter flow a fresh SearchViewModel carries the choice in
                // selectedCompetition, and the parent's model is left untouched.
                val searchViewModel = SearchViewModel()
                searchViewModel.selectedCompetition = item
                addFragmentToParent(SearchResultFragment.newInstance(searchViewModel))
            }
        }
    }

    private fun goBackForFilter() {
        // If no fragment has this tag or it is a different type, this fragment is simply removed
        // and no dialog opens.
        val fragment = parentFragmentManager.findFragmentByTag("SearchResultFragment")
        if (fragment is SearchResultFragment) {
            fragment.openFilterDialog()
        }
        removeFragmentFromParent(parentFragmentManager, this)
    }

    /**
     * The retry dialog calls this, which runs the full fetch again, including the start signal.
     */
    private val retryGetCompetitionsAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetCompetitions()
        }

    }
}
