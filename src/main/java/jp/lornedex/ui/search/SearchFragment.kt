/*
 * Shows the search entry screen, whose pickers open as child fragments, and turns a search_detail
 * deep link into a pushed search result. On view creation, handleDeepLink starts a list load for
 * each of three id extras the intent carries and marks the missing ones done. Three list observers
 * and a 500 ms delayed check all call checkSearchDetailDeepLink. Once the three done flags hold
 * and is_deep_link_flag is true, that method builds a separate SearchViewModel from the extras.
 * The handled flag on the fragment-scoped view model lets the result open at most once.
 */
package jp.lornedex.ui.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.lornedex.R
import jp.lornedex.databinding.FragmentSearchBinding
import jp.lornedex.remote.model.response.MovieType
import jp.lornedex.remote.model.response.MovieTypeTab
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.search.searchcompetition.SearchCompetitionFragment
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.ui.search.searchuniversity.RegionListFragment
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.addFragmentWithBackStack

class SearchFragment : BaseFragment() {

    lateinit var binding: FragmentSearchBinding
    private lateinit var viewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the view model is scoped to this fragment, its done and handled flags outlive a
        // recreated view.
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        setupView()
        setupViewModel()
        return binding.root
    }

    /**
     * Several callers share this gate and may reach it in any order, so it waits for all three
     * flags. For example, with only competition_ids in the intent, the university and tournament
     * flags are already true and the competition load alone decides.
     */
    private fun checkSearchDetailDeepLink() {
        if (!isAdded) return
        val doneCompetition = viewModel.isDoneGetCompetition
        val doneUniversity = viewModel.isDoneGetUniversity
        val doneTournament = viewModel.isDoneGetTournament

        if (doneCompetition && doneUniversity && doneTournament) {
            // The result opens only when this flag extra is also true, in addition to the URI
            // check done later.
            var isDeepLink = requireActivity().intent.getBooleanExtra("is_deep_link_flag", false)
            if (isDeepLink) {
                handleSearchDetailDeepLink()
            }
        }
    }

    private fun setupView() {
        with(binding) {
            viewCompetition.setOnClickListener {
                addFragment(SearchCompetitionFragment.newInstance(viewModel, false))
            }
            viewUniversity.setOnClickListener {
                addFragment(RegionListFragment.newInstance(viewModel, false))
            }
            AdsUtils.loadAds( adManagerAdView)
            AdsUtils.sendCustomTargetingAds("search_top")
        }
    }

    fun addFragment(fragment: Fragment) {
        // The transaction is posted to the container's queue, so it runs on a later main-thread
        // turn rather than inside the caller.
        binding.container.post { childFragmentManager.addFragmentWithBackStack(fragment, R.id.container) }
    }

    private fun setupViewModel() {
        // The observers live as long as this view; the isAdded checks keep them from touching the
        // activity after detach.
        viewModel.allCompetitionList.observe(viewLifecycleOwner) {
            if (isAdded) {
                checkSearchDetailDeepLink()
            }
        }

        viewModel.allUniversityList.observe(viewLifecycleOwner) {
            if (isAdded) {
                checkSearchDetailDeepLink()
            }
        }

        viewModel.tournamentList.observe(viewLifecycleOwner) {
            if (isAdded) {
                checkSearchDetailDeepLink()
            }
        }
    }

    companion object {
        fun newInstance(movieType: String? = null): SearchFragment = SearchFragment().apply {
            val bundle = Bundle()
            bundle.putString("movie_type", movieType)
            arguments = bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on each view creation. A repeat after recreation is stopped by the handled
        // flag, not here.
        handleDeepLink()
    }

    private fun handleDeepLink() {
        val uri = requireActivity().intent?.data ?: return
        // Only the text before the first '?' is compared, and the parameters themselves are read
        // from intent extras.
        val deepLink = uri.toString().split("?").getOrNull(0)
        if (deepLink != "univas-plus-app://action/search_detail") {
            return
        }
        val extras = requireActivity().intent?.extras
        val universityIds = extras?.getString("univercity_entity_ids")
        // An absent extra counts as done at once, so the gate never waits on a list it doesn't
        // need.
        if (universityIds != null) {
            viewModel.getUniversities()
        } else {
            viewModel.isDoneGetUniversity = true
        }
        val competitionIds = extras?.getString("competition_ids")
        if (competitionIds != null) {
            viewModel.getCompetitions()
        } else {
            viewModel.isDoneGetCompetition = true
        }
        val tournamentIds = extras?.getString("tournament_ids")
        if (tournamentIds != null) {
            viewModel.getTournaments()
        } else {
            viewModel.isDoneGetTournament = true
        }
        // Check again shortly in case the lists were already loaded before the observers fired
        Handler(Looper.getMainLooper()).postDelayed({
            // If the fragment has detached within the 500 ms, the isAdded guard in the callee
            // makes this do nothing.
            checkSearchDetailDeepLink()
        }, 500)
    }

    private fun handleSearchDetailDeepLink() {
        // The flag is set before the URI check, so even an early return below uses up the single
        // attempt.
        if (viewModel.handledSearchDetailDeeplink) return
        viewModel.handledSearchDetailDeeplink = true
        val uri = requireActivity().intent?.data ?: return
        val deepLink = uri.toString().split("?").getOrNull(0)
        if (deepLink != "univas-plus-app://action/search_detail") {
            return
        }
        // A new instance is made directly, not through a provider, to carry only this query's
        // filters into the result fragment.
        val searchViewModel = SearchViewModel()
        val extras = requireActivity().intent?.extras
        val movieTypes = extras?.getString("movie_types")
        searchViewModel.movieTypes = movieTypes
        searchViewModel.setSelectedMovieTypeFilerByValue(movieTypes)
        // A value equal to POSTED_VIDEO's value selects the posted tab. Anything else, null
        // included, selects the archive tab.
        searchViewModel.selectedMovieTab = if (movieTypes == MovieType.POSTED_VIDEO.value.toString()) {
            MovieTypeTab.TAB_POSTED.value
        } else {
            MovieTypeTab.TAB_ARCHIVE.value
        }
        // A missing or non-numeric season gives null.
        searchViewModel.selectedYear = extras?.getString("season")?.toIntOrNull()
        searchViewModel.contentTypes = extras?.getString("content_types")
        searchViewModel.selectedMultiAngle = extras?.getString("multi_angle")?.toIntOrNull()
        searchViewModel.sort = extras?.getString("sort")

        val universityIds = extras?.getString("univercity_entity_ids")
        // The whole extra string must equal an entityId. An unloaded list or no match leaves the
        // selection null.
        searchViewModel.selectedUniversity = viewModel.allUniversityList.value?.find { it.entityId == universityIds }

        val competitionIds = extras?.getString("competition_ids")
        searchViewModel.selectedCompetition = viewModel.allCompetitionList.value?.find { it.id == competitionIds }

        val tournamentIds = extras?.getString("tournament_ids")
        // The tournament id is numeric here, so it is turned into a string before comparing.
        searchViewModel.selectedTournament = viewModel.tournamentList.value?.find { it.id.toString() == tournamentIds }
        (activity as MainActivity).setLoadingVisible(false)

        val fragment = SearchResultFragment.newInstance(searchViewModel)
        if (isAdded) {
            addFragment(fragment)
        }
    }
}
