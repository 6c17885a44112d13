/*
 * Lets the user pick one of six recent years, or no year, as a search filter and then returns to
 * the filter dialog. The rows are labelled from the year read when the fragment is built. Tapping
 * a row writes that year, or null for "all", into the SearchViewModel given to newInstance.
 * goBackForFilter then reopens the dialog on the fragment tagged "SearchResultFragment" and
 * removes this screen. The back button takes the same return path without changing the stored
 * year. onCreate closes the screen at once when no parent view model was supplied.
 */
package jp.lornedex.ui.search.filteryear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import jp.lornedex.R
import jp.lornedex.databinding.FragmentFilterYearBinding
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.removeFragmentFromParent
import java.util.Calendar

class FilterYearFragment : BaseFragment() {

    lateinit var binding: FragmentFilterYearBinding
    lateinit var viewModel: FilterYearViewModel
    /**
     * Set only by newInstance and not stored in the arguments, so it is null after the system
     * recreates the fragment. onCreate checks for exactly that case.
     */
    private var parentViewModel: SearchViewModel? = null

    /**
     * Read from the clock, so in 2026 the rows cover 2026 down to 2021.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    companion object {
        fun newInstance(searchViewModel: SearchViewModel?): FilterYearFragment {
            val args = Bundle()
            val fragment = FilterYearFragment()
            fragment.arguments = args
            fragment.parentViewModel = searchViewModel
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is obtained before the parent check, so it exists even when the fragment
        // removes itself straight away.
        viewModel = ViewModelProvider(this).get(FilterYearViewModel::class.java)
        // A fragment the system recreates has no parent view model to take the choice, so it
        // closes.
        if (parentViewModel == null) parentFragmentManager.removeFragmentFromParent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_year, container, false, null)
        setupView()
        setupViewModel()

        return binding.root
    }

    private fun setupViewModel() {}

    private fun setupView() {
        binding.viewHeader.txtTitle.text = resources.getString(R.string.year)
        binding.viewHeader.btnBack.setOnClickListener { goBackForFilter() }

        // Labels and click values use the same offsets, so each row selects the year it shows. For
        // example, in 2026 txtYear3 shows and selects 2026 - 3 = 2023. Change both sets together.
        binding.txtYear0.text = resources.getString(R.string.year_value, currentYear)
        binding.txtYear1.text = resources.getString(R.string.year_value, currentYear - 1)
        binding.txtYear2.text = resources.getString(R.string.year_value, currentYear - 2)
        binding.txtYear3.text = resources.getString(R.string.year_value, currentYear - 3)
        binding.txtYear4.text = resources.getString(R.string.year_value, currentYear - 4)
        binding.txtYear5.text = resources.getString(R.string.year_value, currentYear - 5)

        // Null clears the year filter rather than choosing a year.
        binding.txtAll.setOnClickListener { selectYear(null) }
        binding.txtYear0.setOnClickListener { selectYear(currentYear) }
        binding.txtYear1.setOnClickListener { selectYear(currentYear - 1) }
        binding.txtYear2.setOnClickListener { selectYear(currentYear - 2) }
        binding.txtYear3.setOnClickListener { selectYear(currentYear - 3) }
        binding.txtYear4.setOnClickListener { selectYear(currentYear - 4) }
        binding.txtYear5.setOnClickListener { selectYear(currentYear - 5) }

        AdsUtils.loadAds(binding.adManagerAdView)
        AdsUtils.sendCustomTargetingAds("search_filter_year")
    }

    /**
     * The year is stored as a plain number, such as 2024, with null meaning any year. The safe
     * call writes nothing when there is no parent view model.
     */
    private fun selectYear(selectYear: Int?) {
        parentViewModel?.selectingYear = selectYear
        goBackForFilter()
    }

    private fun goBackForFilter() {
        // If no fragment has this tag, or it is not a SearchResultFragment, the dialog stays
        // closed, but this screen is still removed below.
        val searchResultFragment = parentFragmentManager.findFragmentByTag("SearchResultFragment")
        if (searchResultFragment is SearchResultFragment) {
            searchResultFragment.openFilterDialog()
        }
        // Runs last, after the dialog has been asked to reopen, on both the selection path and the
        // back path.
        parentFragmentManager.removeFragmentFromParent(this)
    }

}
