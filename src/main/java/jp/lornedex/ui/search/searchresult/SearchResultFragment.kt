/*
 * Shows search results as two video lists, archive and posted, in a pager with header buttons for
 * back, filter, sort and multi-view. A SearchViewModel handed to newInstance is shared with the
 * pager adapter, the bottom sheets and every selection screen opened from here. Each onDoSearchAPI
 * event refreshes the sort label and the filter highlight. The totals write the result count only
 * while their own tab is selected, and tab clicks write the stored total at once. Destroying the
 * fragment calls clearSearchCondition on that view model.
 */
package jp.lornedex.ui.search.searchresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.lornedex.MyApplication
import jp.lornedex.R
import jp.lornedex.databinding.FragmentSearchResultBinding
import jp.lornedex.remote.model.request.SORT
import jp.lornedex.remote.model.response.Archive
import jp.lornedex.remote.model.response.MovieTypeFilter
import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.gamedetail.GameDetailFragment
import jp.lornedex.ui.gamedetail.GameDetailWebViewFragment
import jp.lornedex.ui.gamedetail.MultiViewActivity
import jp.lornedex.ui.home.HomeFragment
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.filteryear.FilterPremiumFragment
import jp.lornedex.ui.search.filteryear.FilterYearFragment
import jp.lornedex.ui.search.searchcompetition.SearchCompetitionFragment
import jp.lornedex.ui.search.searchfilter.SearchFilterBottomSheetFragment
import jp.lornedex.ui.search.searchsort.SearchSortBottomSheetFragment
import jp.lornedex.ui.search.searchuniversity.RegionListFragment
import jp.lornedex.ui.search.tournament.TournamentListFragment
import jp.lornedex.ui.search.videotype.VideoTypeListFragment
import jp.lornedex.utill.combineWith
import jp.lornedex.utill.removeFragmentFromParent

class SearchResultFragment : BaseFragment() {

    companion object {
        /**
         * The view model is kept in a field, not in the Bundle, so only instances built by this
         * factory have it. Every use below is null-safe for that reason.
         */
        fun newInstance(parentViewModel: SearchViewModel?) = SearchResultFragment().apply {
            this.arguments = Bundle()
            this@apply.parentViewModel = parentViewModel
        }
    }

    private var parentViewModel: SearchViewModel? = null
    lateinit var binding: FragmentSearchResultBinding
    /**
     * Assigned in setupView, so it exists only once a view has been created.
     */
    private lateinit var searchVideoListPagerAdapter: SearchVideoListPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, container, false)

        setupView()
        // setupView must run first: its performClick writes the current count and tab before the
        // observers below are attached.
        setupViewModel();
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on fragment destruction, not view destruction, so it runs once per instance
        // rather than on each view rebuild.
        parentViewModel?.clearSearchCondition()
    }

    private fun setupView() {
        binding.viewHeader.txtTitle.text = resources.getString(R.string.search_results)
        binding.viewHeader.btnBack.setOnClickListener {
            val fm = parentFragmentManager
            fm.removeFragmentFromParent(this)
        }

        binding.btnFilter.setOnClickListener {
            // Each selecting value is reset from its committed selected value before the sheet
            // opens. The dialog then starts from the current filter, not from edits left by an
            // earlier opening.
            parentViewModel?.let {
                it.selectingUniversity = it.selectedUniversity
                it.selectingCompetition = it.selectedCompetition
                it.selectingYear = it.selectedYear
                it.selectingTournament = it.selectedTournament
                it.selectingMovieTypeFilter = it.selectedMovieTypeFilter
                it.selectingMultiAngle = it.selectedMultiAngle
            }
            openFilterDialog()
        }
        binding.btnSort.setOnClickListener {
            SearchSortBottomSheetFragment.show(childFragmentManager, null, parentViewModel, this)
        }
        searchVideoListPagerAdapter = SearchVideoListPagerAdapter(parentViewModel, this)
        // Keeping every page alive means switching tabs does not rebuild the other list.
        binding.pagerVideoList.offscreenPageLimit = searchVideoListPagerAdapter.itemCount

        binding.pagerVideoList.adapter = searchVideoListPagerAdapter
        // Swiping is off, so the page changes only through the tab buttons. This keeps
        // selectedMovieTab, the button states and the pager in step.
        binding.pagerVideoList.isUserInputEnabled = false
        binding.btnTabArchiveVideo.setOnClickListener {
            parentViewModel?.selectedMovieTab = MovieTypeTab.TAB_ARCHIVE.value
            binding.btnTabArchiveVideo.isSelected = true
            binding.btnTabPostedVideo.isSelected = false
            // Page 0 is archive and page 1 is posted, matching the two tab buttons.
            binding.pagerVideoList.setCurrentItem(0)
            parentViewModel?.totalArchiveItem?.value?.let { total ->
                setResultCountText(total.toString())
            }

        }

        binding.btnTabPostedVideo.setOnClickListener {
            parentViewModel?.selectedMovieTab = MovieTypeTab.TAB_POSTED.value
            binding.btnTabArchiveVideo.isSelected = false
            binding.btnTabPostedVideo.isSelected = true
            binding.pagerVideoList.setCurrentItem(1)
            parentViewModel?.totalPostedItem?.value?.let { total ->
                setResultCountText(total.toString())
            }
        }

        // Reopening restores the remembered tab by running the same click listener. Any value
        // other than TAB_POSTED, including a missing view model, falls back to archive.
        if ( parentViewModel?.selectedMovieTab == MovieTypeTab.TAB_POSTED.value ) {
            binding.btnTabPostedVideo.performClick()
        } else {
            binding.btnTabArchiveVideo.performClick()
        }

        // This observer lives as long as this view. The !! throws if either value is null. The
        // button shows only when it is enabled and the account is not free.
        MyApplication.showGameChangeButton
            .combineWith(MyApplication.isFreeAccount)
            .observe(viewLifecycleOwner) {
                binding.gamesChangeButton.visibility =
                    if (it.first!! && !it.second!!) View.VISIBLE else View.GONE
            }

        binding.gamesChangeButton.setOnClickListener {
            val intent = MultiViewActivity.createIntent(requireActivity())
            startActivity(intent)
        }

    }

    private fun setupViewModel() {
        // The emitted value is ignored; each search event only triggers a refresh of the header
        // controls.
        parentViewModel?.onDoSearchAPI?.observe(viewLifecycleOwner) {
            updateViewByCondition()
        }

        parentViewModel?.totalArchiveItem?.observe(viewLifecycleOwner) { archiveTotal ->
            if (parentViewModel?.isSelectingArchiveMovieTab == true) {
                archiveTotal?.let {
                    setResultCountText(archiveTotal.toString())
                }
            }
        }
        parentViewModel?.totalPostedItem?.observe(viewLifecycleOwner) { postedTotal ->
            if (parentViewModel?.isSelectingArchiveMovieTab == false) {
                postedTotal?.let {
                    setResultCountText(postedTotal.toString())
                }
            }
        }
    }

    private fun updateViewByCondition() {
        // With sort equal to SORT.DESC.value the button reads "newest". Any unmatched value,
        // including null, shows the generic sort label.
        binding.btnSort.text = when (parentViewModel?.sort) {
            SORT.DESC.value -> { activity?.resources?.getString(R.string.newest) }
            SORT.ASC.value -> { activity?.resources?.getString(R.string.oldest) }
            else -> { activity?.resources?.getString(R.string.sort_by) }
        }
       // The filter button is highlighted when any condition is set. Movie type counts as set
       // whenever it differs from MovieTypeFilter.ALL.value.
       binding.btnFilter.isSelected =
            parentViewModel?.selectedUniversity != null ||
                    parentViewModel?.selectedCompetition != null ||
                    parentViewModel?.selectedYear != null ||
                    parentViewModel?.selectedTournament != null ||
                    parentViewModel?.selectedMovieTypeFilter != MovieTypeFilter.ALL.value ||
                    parentViewModel?.selectedMultiAngle != null
    }

    fun openFilterDialog() {
       SearchFilterBottomSheetFragment.show(childFragmentManager, null, parentViewModel, this)
    }

    fun goBackToTopSearch() {
        // Only these two parent types are handled; any other parent makes this a no-op.
        when (val p = parentFragment) {
            is SearchFragment -> {
                p.clearChildFragment()
            }
            is HomeFragment -> {
                p.clearChildFragment()
            }
        }

    }

    fun openGameDetail(event: Archive) {
        // A multi_angle of 1 opens the web view detail, which also needs game_name. Both branches
        // require a non-null id.
        val gameDetail = if (event.multi_angle == 1) {
            GameDetailWebViewFragment.newInstance(event.id!!, event.game_name!!)
        } else GameDetailFragment.newInstance(event.id!!)
        addFragmentToParent(gameDetail)
    }

    fun openSelectCompetition() {
        // Each selection screen is added to the parent with the same view model, so choices made
        // there are read back by this fragment.
        addFragmentToParent(SearchCompetitionFragment.newInstance(parentViewModel, true))
    }

    fun openSelectUniversity() {
        addFragmentToParent(RegionListFragment.newInstance(parentViewModel, true))
    }

    fun openSelectYear() {
        addFragmentToParent(FilterYearFragment.newInstance(parentViewModel))
    }

    fun openSelectVideoType() {
        addFragmentToParent(VideoTypeListFragment.newInstance(parentViewModel))
    }

    fun openSelectTournament() {
        addFragmentToParent(TournamentListFragment.newInstance(parentViewModel))
    }

    fun openSelectPremium() {
        addFragmentToParent(FilterPremiumFragment.newInstance(parentViewModel))
    }

    fun setResultCountText(countText: String) {
        // Counts can arrive through observers or clicks after the fragment leaves its host;
        // isAdded stops writes to a detached view.
        if (isAdded) {
            binding.txtResultCount.text = countText
        }
    }
}
