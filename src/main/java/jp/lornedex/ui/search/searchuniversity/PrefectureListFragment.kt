/*
 * Lists the prefectures of the region held in a shared SearchViewModel and moves the search on to
 * universities. The fragment creates its own PrefectureSearchListViewModel, fills that view
 * model's prefecture list for the selected region and binds the same list to
 * PrefectureListAdapter. A tap on an item arrives through onClickPrefectureItem; the fragment
 * stores the prefecture on the shared view model and adds a UniversityListFragment. The
 * isOpenFromFilter flag picks which back path the arrow takes.
 */
package jp.lornedex.ui.search.searchuniversity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.lornedex.R
import jp.lornedex.databinding.FragmentPrefectureListBinding
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.universityfavorite.PrefectureListAdapter
import jp.lornedex.utill.removeFragmentFromParent

class PrefectureListFragment : BaseFragment() {

    companion object {
        /**
         * The view model and the flag are set as fields and are not written into the arguments
         * Bundle, so only the instance returned here carries them.
         */
        fun newInstance(mViewModel: SearchViewModel?, isOpenFromFilter: Boolean): PrefectureListFragment {
            val args = Bundle()
            val fragment = PrefectureListFragment()
            fragment.arguments = args
            fragment.parentViewModel = mViewModel
            fragment.isOpenFromFilter = isOpenFromFilter
            return fragment
        }
    }

    private var parentViewModel: SearchViewModel? = null
    lateinit var binding: FragmentPrefectureListBinding
    private lateinit var viewModel: PrefectureSearchListViewModel
    private lateinit var prefectureListAdapter: PrefectureListAdapter
    private var isOpenFromFilter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PrefectureSearchListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_prefecture_list,
            container,
            false
        )
        // setupView has to run first because it creates prefectureListAdapter, and setupViewModel
        // then calls notifyDataSetChanged on that adapter.
        setupView()
        setupViewModel()
        return binding.root
    }

    private fun onBackButtonClick(view: View) {
        val fragmentManager = parentFragmentManager
        removeFragmentFromParent(fragmentManager, this)
    }

    private fun onArrowBackClick(view: View) {
        // From a filter, the fragment removes itself and lets RegionListFragment step back as
        // well; otherwise SearchFragment clears all of its child fragments at once.
        if (isOpenFromFilter) {
            goBackForFilter()
        } else {
            goBackToTopSearch()
        }
    }

    private fun goBackToTopSearch() {
        val fragmentParent = parentFragment
        if (fragmentParent is SearchFragment) {
            fragmentParent.apply {
                clearChildFragment()
            }
        }
    }

    private fun setupView() {
        binding.viewHeader.apply {
            txtTitle.text = resources.getString(R.string.choose_from_region)
            btnBack.setOnClickListener { onBackButtonClick(it) }
        }
        binding.viewArrowBack.setOnClickListener { onArrowBackClick(it) }
        binding.txtRegionName.text = parentViewModel?.selectedRegion?.name
        // The adapter holds the view model's own list, so when getPrefecture refills that list,
        // notifyDataSetChanged is enough to show the new rows.
        prefectureListAdapter = PrefectureListAdapter(viewModel.prefectures, viewModel.onClickPrefectureItem)
        binding.rcvPrefectureList.adapter = prefectureListAdapter
    }

    private fun setupViewModel() {
        parentViewModel?.selectedRegion?.let {
            viewModel.getPrefecture(requireContext(), it)
            prefectureListAdapter?.notifyDataSetChanged()
        }
        // observeForever is not bound to the fragment's lifecycle. Each emitted prefecture is
        // stored as selectedPrefecture, then a UniversityListFragment is added that gets the same
        // view model and flag.
        viewModel.onClickPrefectureItem.observeForever {
            parentViewModel?.selectedPrefecture = it
            val universityListFragment = UniversityListFragment.newInstance(parentViewModel, isOpenFromFilter)
            universityListFragment.let { addFragmentToParent(it) }
        }
    }

    fun goBackForFilter() {
        val fragmentManager = parentFragmentManager
        removeFragmentFromParent(fragmentManager, this)
        // This lookup runs after this fragment has removed itself. If the manager holds a fragment
        // tagged "RegionListFragment", the back step is passed on to it, one level at a time.
        val regionListFragment = parentFragmentManager.findFragmentByTag("RegionListFragment")
        if (regionListFragment is RegionListFragment) {
            regionListFragment.goBackForFilter()
        }
    }
}
