/*
 * Shows the universities of one prefecture and sends a tap either back into a filter flow or on to
 * a search result screen. onCreate reads the filter flag from the arguments and gets a view model
 * scoped to this fragment. onCreateView first builds the adapter over the view model's
 * universities list. It then starts the fetch and subscribes observers that show or hide the
 * progress bar, refresh the adapter, or show error and retry dialogs. The adapter pushes taps into
 * onClickedUniversityItem, which the tap observer reads and then clears. parentViewModel is set
 * only by newInstance, so after the system recreates the fragment a filter-mode tap just navigates
 * back.
 */
package jp.lornedex.ui.search.searchuniversity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.lornedex.R
import jp.lornedex.databinding.FragmentUniversityListBinding
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.removeFragmentFromParent
import jp.lornedex.utill.showRetryAPIDialog
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.University

class UniversityListFragment : BaseFragment() {
    lateinit var binding: FragmentUniversityListBinding
    /**
     * The search view model of the screen that opened this one; in filter mode the tapped
     * university is written to it as selectingUniversity.
     */
    private var parentViewModel: SearchViewModel? = null
    /**
     * Chooses between the filter return path and the result screen, both for taps and for the
     * header back button.
     */
    private var isOpenFromFilter = false
    private lateinit var viewModel: UniversitySearchListViewModel
    private val onClickedUniversityItemListener by lazy {
        Observer<University?> {
            // A tap is handled once: it is cleared, so an observer of a view created later does
            // not receive it again.
            if (it == null) return@Observer
            viewModel.onClickedUniversityItem.value = null
            if (isOpenFromFilter) {
                parentViewModel?.selectingUniversity = it
                goBackForFilter()
            } else {
                // A fresh SearchViewModel carries only the tapped university to the result screen,
                // so that screen shares no state with parentViewModel.
                val searchResultViewModel = SearchViewModel().apply {
                    selectedUniversity = it
                }
                val searchResultFragment = SearchResultFragment
                    .newInstance(
                        searchResultViewModel
                    )
                addFragmentToParent(searchResultFragment)
            }
        }
    }

    /**
     * Asks the fragment tagged "PrefectureListFragment" in the same manager to go back as well,
     * then removes this fragment. If no fragment has that tag, or it is of another type, only this
     * one is removed.
     */
    private fun goBackForFilter() {
        val prefectureListFragment =
            parentFragmentManager.findFragmentByTag(
                "PrefectureListFragment"
            )
        if (prefectureListFragment is PrefectureListFragment) {
            prefectureListFragment.goBackForFilter()
        }
        removeFragmentFromParent(parentFragmentManager, this)
    }

    /**
     * The adapter is notified of a full change because the view model clears and refills the same
     * list object the adapter holds. The isAdded checks in these observers skip the UI work once
     * the fragment is detached.
     */
    private val viewFinishedObserver by lazy {
        Observer<Unit> {
            if (isAdded) {
                binding.progress.visibility = View.GONE
                universityListAdapter.notifyDataSetChanged()
            }
        }
    }

    private val viewStartRefreshObserver by lazy {
        Observer<Unit> {
            if (isAdded) {
                binding.progress.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Used when the server answers with a non-success status: a plain error dialog, no retry.
     */
    private val viewFailObserver by lazy {
        Observer<Unit> {
            if (isAdded && activity != null) {
                binding.progress.visibility = View.GONE
                (activity as BaseActivity).showErrorMessageDialog(
                    resources.getString(R.string.api_fail)
                )
            }
        }
    }

    /**
     * Used when the call itself fails; the retry dialog's listener refetches.
     */
    private val viewAPIFailureObserver by lazy {
        Observer<Unit> {
            if (isAdded && activity != null) {
                binding.progress.visibility = View.GONE
                (activity as BaseActivity).showRetryAPIDialog(retryGetUniversitiesAPI)
            }
        }
    }

    private val retryGetUniversitiesAPI = object : RetryAPIListener {
        override fun onRetry() {
            // Reruns getUniversities with the prefecture that setupViewModel already assigned.
            viewModel.onRetryGetUniversities()
        }
    }

    private fun setupViewModel() {
        // Without a selected prefecture in the arguments, prefecture stays unset and no fetch
        // starts, so the list stays empty. prefecture must be set before getUniversities reads it.
        val prefecture = requireArguments().getSerializable("prefecture") as? Prefecture
        if (prefecture != null) {
            viewModel.prefecture = prefecture
            viewModel.getUniversities()
        }
        viewModel.apply {
            onFinishedAPIGetUniversity.observe(viewLifecycleOwner, viewFinishedObserver)
            onStartRefreshAPI.observe(viewLifecycleOwner, viewStartRefreshObserver)
            onFailedAPIGetUniversity.observe(viewLifecycleOwner, viewFailObserver)
            onAPIFailure.observe(viewLifecycleOwner, viewAPIFailureObserver)
            // Observers are bound to viewLifecycleOwner, so they detach with the view. LiveData
            // keeps its last value, so an event posted by the fetch started above is still
            // delivered once these observers attach.
            onClickedUniversityItem.observe(viewLifecycleOwner, onClickedUniversityItemListener)
        }
    }

    private lateinit var universityListAdapter: UniversityListAdapter

    private fun setupView() {
        binding.viewHeader.txtTitle.text = resources.getString(R.string.choose_from_region)
        binding.viewHeader.btnBack.setOnClickListener {
            if (isOpenFromFilter) {
                goBackForFilter()
            } else {
                goBackToTopSearch()
            }
        }
        // Unlike the header back button, this arrow removes only this fragment, whatever the mode.
        binding.viewArrowBack.setOnClickListener {
            removeFragmentFromParent(parentFragmentManager, this)
        }
        // Both names come from the same arguments that newInstance filled from the search view
        // model.
        binding.txtRegionPrefectureName.text =
            "${(requireArguments().getSerializable("region") as? Region)?.name} / ${(requireArguments().getSerializable("prefecture") as? Prefecture)?.name}"
        // The adapter gets the view model's own list and click LiveData. It shows whatever
        // getUniversities puts in that list and reports taps back through the view model.
        universityListAdapter = UniversityListAdapter(
            viewModel.universities, viewModel.onClickedUniversityItem
        )
        binding.rcvUniversityList.adapter = universityListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to this fragment keeps the list while the fragment lives, even
        // when its view is recreated.
        viewModel = ViewModelProvider(this).get(UniversitySearchListViewModel::class.java)
        isOpenFromFilter = requireArguments().getBoolean("is_open_from_filter")
    }

    private fun goBackToTopSearch() {
        val parentFg = parentFragment
        // Only when nested in a SearchFragment does the button hand over to its
        // clearChildFragment; elsewhere it does nothing.
        if (parentFg is SearchFragment) {
            parentFg.clearChildFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentUniversityListBinding>(
            inflater,
            R.layout.fragment_university_list,
            container,
            false
        )!!
        // setupView must run first because it creates universityListAdapter, which viewFinishedObserver
        // refreshes.
        setupView()
        setupViewModel()
        return binding.root
    }

    companion object {
        fun newInstance(

            searchViewModel: SearchViewModel?,
            isOpenFromFilter: Boolean
        ) = UniversityListFragment().apply {
            // The flag and the chosen region and prefecture are kept in the arguments, so a
            // fragment the system recreates still has them; the parent view model is set on this
            // instance alone.
            arguments = Bundle().apply {
                putBoolean("is_open_from_filter", isOpenFromFilter)
                putSerializable("region", searchViewModel?.selectedRegion)
                putSerializable("prefecture", searchViewModel?.selectedPrefecture)
            }
            this.parentViewModel = searchViewModel
            this.isOpenFromFilter = isOpenFromFilter
        }
    }
}
