/*
 * Lets the user set or clear the premium filter of a search and then returns to the filter dialog.
 * Tapping the "all" row stores null and tapping the multi-angle row stores 1 in the
 * SearchViewModel given to newInstance. After either choice, goBackForFilter reopens the dialog on
 * the fragment tagged "SearchResultFragment" and removes this screen. The back button takes the
 * same return path without changing the stored value.
 */
package jp.lornedex.ui.search.filteryear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import jp.lornedex.R
import jp.lornedex.databinding.FragmentFilterPremiumBinding
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.AdsUtils
import jp.lornedex.utill.removeFragmentFromParent

class FilterPremiumFragment : BaseFragment() {

    lateinit var binding: FragmentFilterPremiumBinding
    lateinit var viewModel: FilterPremiumViewModel
    /**
     * Set only by newInstance and not kept in the arguments Bundle, so a fragment the system
     * recreates has null here. In that case selectPremium writes nothing but still closes the
     * screen.
     */
    private var parentViewModel: SearchViewModel? = null

    companion object {
        fun newInstance(searchViewModel: SearchViewModel?): FilterPremiumFragment {
            val args = Bundle()
            val fragment = FilterPremiumFragment()
            fragment.arguments = args
            // The view model is passed by reference on the instance, not through the empty Bundle,
            // so it does not survive recreation.
            fragment.parentViewModel = searchViewModel
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(FilterPremiumViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_premium, container, false, null)
        setupView()
        setupViewModel()

        return binding.root
    }

    private fun setupViewModel() {}

    private fun setupView() {
        binding.viewHeader.txtTitle.text = resources.getString(R.string.filter_premium)
        binding.viewHeader.txtTitle.setTextColor(resources.getColor(R.color.premium_text))
        binding.viewHeader.btnBack.setOnClickListener { goBackForFilter() }
        binding.txtAll.setOnClickListener { selectPremium(null) }
        binding.txtMultiAngle.setOnClickListener { selectPremium(1) }

        AdsUtils.loadAds(binding.adManagerAdView)
        AdsUtils.sendCustomTargetingAds("search_filter_year")
    }

    /**
     * The value goes straight into selectingMultiAngle: null means no premium filter and 1 means
     * multi-angle only.
     */
    private fun selectPremium(selectingMultiAngle: Int?) {
        parentViewModel?.selectingMultiAngle = selectingMultiAngle
        goBackForFilter()
    }

    private fun goBackForFilter() {
        // The lookup is by tag. If no fragment has that tag, or it is not a SearchResultFragment,
        // the dialog is not reopened, but this screen is still removed.
        val searchResultFragment = parentFragmentManager.findFragmentByTag("SearchResultFragment")
        if (searchResultFragment is SearchResultFragment) {
            searchResultFragment.openFilterDialog()
        }
        // Runs after the dialog is asked to reopen, whether or not a search result fragment was
        // found.
        parentFragmentManager.removeFragmentFromParent(this)
    }

}
