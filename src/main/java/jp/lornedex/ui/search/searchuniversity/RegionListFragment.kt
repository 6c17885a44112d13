/*
 * Shows a list of regions and a keyword search for universities, both backed by
 * RegionSearchListViewModel. setupView creates the two list adapters from the view model's region
 * and university collections and wires the back button, clear button and keyboard search action.
 * setupViewModel loads the regions and subscribes to view model events that switch the progress
 * bar, result list, empty text and error dialogs. newInstance sets parentViewModel and
 * isOpenFromFilter, which decide whether a selection is written back to the filter screen or opens
 * a new search result screen. onCreate must create the view model before onCreateView uses it.
 */
package jp.lornedex.ui.search.searchuniversity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.lornedex.R
import jp.lornedex.databinding.FragmentRegionListBinding
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.ui.universityfavorite.RegionListAdapter
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.hideSoftKeyboard
import jp.lornedex.utill.removeFragmentFromParent
import jp.lornedex.utill.showRetryAPIDialog

class RegionListFragment: BaseFragment() {

    /**
     * Set only through newInstance and passed on to PrefectureListFragment; when null, the writes
     * of the selected region or university are skipped.
     */
    private var parentViewModel: SearchViewModel? = null
    private lateinit var viewModel: RegionSearchListViewModel
    private var isOpenFromFilter = false
    lateinit var binding: FragmentRegionListBinding
    private lateinit var regionListAdapter: RegionListAdapter
    private lateinit var universityListAdapter: UniversityListAdapter

    /**
     * Given to the retry dialog so that a retry runs the university request again through the view
     * model.
     */
    private val retryGetUniversitiesAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetUniversities()
        }
    }

    private fun setupView() {
        binding.viewHeader.txtTitle.setText(resources.getString(R.string.search_by_university_name))
        // Hides the keyboard before leaving; in filter mode the search result screen's filter
        // dialog is reopened instead of just removing this screen.
        binding.viewHeader.btnBack.setOnClickListener {
            hideSoftKeyboard(requireActivity(), binding.editKeyWord)
            if (isOpenFromFilter) {
                goBackForFilter()
            } else {
                removeFragmentFromParent(parentFragmentManager, this)
            }
        }

        regionListAdapter = RegionListAdapter(
            viewModel.regions,
            viewModel.onClickRegionItem
        )
        binding.rcvRegionList.adapter = regionListAdapter

        universityListAdapter = UniversityListAdapter(
            viewModel.universities,
            viewModel.onClickedUniversityItem
        )
        binding.rcvUniversityList.adapter = universityListAdapter

        // Starts hidden because the field starts empty; the watcher below keeps it in step with
        // the text.
        binding.btnDeleteKeyWord.visibility = View.GONE
        binding.btnDeleteKeyWord.setOnClickListener { binding.editKeyWord.setText("") }
        binding.editKeyWord.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                // Emptying the field, by typing or with the clear button, also switches back from
                // university results to the region list.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (binding.editKeyWord.text.isNotEmpty()) {
                        binding.btnDeleteKeyWord.visibility = View.VISIBLE
                    } else {
                        binding.btnDeleteKeyWord.visibility = View.GONE
                        binding.viewRegionList.visibility = View.VISIBLE
                        binding.viewUniversityList.visibility = View.GONE
                    }
                }
            }
        )
        // On the search key the keyword is stored before fetching, and both the list and the empty
        // text are hidden until the finished event picks one; returning false leaves the action
        // unconsumed.
        binding.editKeyWord.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(requireActivity(), binding.editKeyWord)
                viewModel.key = binding.editKeyWord.text.toString()
                viewModel.fetchUniversities()
                binding.viewRegionList.visibility = View.GONE
                binding.viewUniversityList.visibility = View.VISIBLE
                binding.rcvUniversityList.visibility = View.GONE
                binding.txtEmptyUniversity.visibility = View.GONE
            }
            false
        }
    }

    private fun setupViewModel() {
        viewModel.getRegion(requireContext())
        // Refreshes the region adapter right after the request, so it shows whatever regions the
        // view model holds at that point.
        regionListAdapter.notifyDataSetChanged()
        // These observers have no lifecycle owner, so they fire even when the fragment is
        // detached; isAdded guards the binding access. With zero universities only the empty text
        // becomes visible.
        viewModel.onFinishedAPIGetUniversity.observeForever {
            if (isAdded) {
                binding.progress.visibility = View.GONE
                universityListAdapter.notifyDataSetChanged()
                if (viewModel.universities.size > 0) {
                    binding.rcvUniversityList.visibility = View.VISIBLE
                } else {
                    binding.txtEmptyUniversity.visibility = View.VISIBLE
                }
            }
        }
        viewModel.onStartRefreshAPI.observeForever {
            if (isAdded) {
                binding.progress.visibility = View.VISIBLE
            }
        }
        // An error message dialog here, while onAPIFailure instead offers a retry that calls
        // onRetryGetUniversities.
        viewModel.onFailedAPIGetUniversity.observeForever {
            if (isAdded && activity != null) {
                binding.progress.visibility = View.GONE
                val activity = requireActivity() as BaseActivity
                activity.showErrorMessageDialog(
                    resources.getString(R.string.api_fail)
                )
            }
        }
        viewModel.onAPIFailure.observeForever {
            if (isAdded && activity != null) {
                binding.progress.visibility = View.GONE
                showRetryAPIDialog(requireActivity() as BaseActivity, retryGetUniversitiesAPI)
            }
        }
        // In filter mode the university goes to the shared parent view model; otherwise a fresh
        // SearchViewModel carries it into a new SearchResultFragment.
        viewModel.onClickedUniversityItem.observeForever {
            if (isOpenFromFilter) {
                parentViewModel?.selectingUniversity = it
                goBackForFilter()
            } else {
                val model = SearchViewModel()
                model.selectedUniversity = it
                addFragmentToParent(SearchResultFragment.newInstance(model))
            }
        }
        viewModel.onClickRegionItem.observeForever {
            // The non-null assertion throws if the event carries null; the prefecture screen gets
            // the same parent view model and filter flag.
            parentViewModel?.selectedRegion = it!!
            val fragment = PrefectureListFragment.newInstance(
                parentViewModel,
                this@RegionListFragment.isOpenFromFilter
            )
            addFragmentToParent(fragment)
        }
    }

    /** Closes this screen and reopens the filter dialog of the search result screen. */
    fun goBackForFilter() {
        removeFragmentFromParent(parentFragmentManager, this)
        // Nothing is reopened if no fragment with this tag exists or it is not a
        // SearchResultFragment.
        val searchResultFragment = parentFragmentManager.findFragmentByTag("SearchResultFragment")
        if (searchResultFragment is SearchResultFragment) {
            searchResultFragment.openFilterDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and created here because setupView reads its lists and events.
        viewModel = ViewModelProvider(this).get(RegionSearchListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View { binding = DataBindingUtil.inflate<FragmentRegionListBinding>(
        inflater, R.layout.fragment_region_list, container, false
    )!!
        // setupView must run first, since setupViewModel uses the lateinit region adapter it
        // creates.
        setupView()
        setupViewModel()
        return binding.root
    }

    companion object {
        fun newInstance(
            parentViewModel: SearchViewModel?,
            isOpeFromFilter: Boolean
        ): RegionListFragment {
            val fragment = RegionListFragment()
            // The arguments bundle stays empty; the parent view model and flag are kept only in
            // fields.
            fragment.arguments = Bundle()
            fragment.parentViewModel = parentViewModel
            fragment.isOpenFromFilter = isOpeFromFilter

            return fragment
        }
    }
}
