/*
 * Bottom sheet that lets the user sort a search newest first or oldest first. It writes the choice
 * into the SearchViewModel passed to show() and sets that model's onDoSearchAPI to signal a new
 * search. onCreateDialog inflates the binding, checks the radio button that matches the current
 * sort and wires the listeners. Once shown, the sheet is sized to 80% of the screen height.
 */
package jp.lornedex.ui.search.searchsort

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jp.lornedex.R
import jp.lornedex.databinding.FragmentBottomSheetSearchSortBinding
import jp.lornedex.remote.model.request.SORT
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.getScreenHeightPixel


class SearchSortBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The sheet has to be opened here, because parentViewModel and parentFragment are assigned
         * only by this method before the dialog is created.
         */
        fun show(manager: FragmentManager, tag: String?, parentViewModel: SearchViewModel?, parentFragment: SearchResultFragment) {
            val args = Bundle()
            val fragment = SearchSortBottomSheetFragment()
            fragment.arguments = args
            fragment.parentViewModel = parentViewModel
            fragment.parentFragment = parentFragment
            fragment.show(manager, tag)
        }
    }

    lateinit var binding: FragmentBottomSheetSearchSortBinding
    lateinit var parentFragment: SearchResultFragment
    private var parentViewModel: SearchViewModel? = null

    private lateinit var viewModel: SearchSortViewModel

    private fun setupView() {
        binding.btnClose.setOnClickListener { onCloseClicked(it) }

        // When sort is null neither branch runs, so no radio button is checked here.
        if (parentViewModel?.sort == SORT.DESC.value) {
            binding.groupSort.check(R.id.radio_sort_by_newest)
        } else if (parentViewModel?.sort == SORT.ASC.value) {
            binding.groupSort.check(R.id.radio_sort_by_oldest)
        }

        binding.radioSortByNewest.setOnClickListener { onSortByNewestClicked(it) }
        binding.radioSortByOldest.setOnClickListener { onSortByOldestClicked(it) }
    }

    private fun setupViewModel() {

    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = false
        // Applied after isCancelable so that tapping outside still dismisses the sheet. That path
        // does not run onCloseClicked, so sort is left as it was.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(SearchSortViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding must exist before setupView reads it. Its root becomes the content of the
        // dialog that super.onCreateDialog builds.
        binding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.fragment_bottom_sheet_search_sort, null, false)
        binding.lifecycleOwner = this
        setupViewModel()
        setupView()

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }

    private fun onCloseClicked(view: View?) {

        // Closing without a chosen sort applies the checked radio button
        if (parentViewModel?.sort == null) {
            // With nothing checked, checkedRadioButtonId is -1, so the sort falls back to
            // ascending.
            parentViewModel?.sort = if (binding.groupSort.checkedRadioButtonId == R.id.radio_sort_by_newest) SORT.DESC.value else SORT.ASC.value
            parentViewModel?.let { it.onDoSearchAPI.value = Unit }
        }

        dismiss()
    }

    private fun onDialogShow(dialogInterface: DialogInterface?) {
        val dialog = dialogInterface as? BottomSheetDialog ?: return
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?: return
        val layoutParams = bottomSheetInternal.layoutParams
        // Height and peek height are both 80% of the screen, for example 1600 px on a 2000 px
        // screen, so the collapsed sheet already shows all of it.
        layoutParams.height = (requireActivity().getScreenHeightPixel() * 0.8).toInt()
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
        bottomSheetBehavior.peekHeight = (requireActivity().getScreenHeightPixel() * 0.8).toInt()
    }

    private fun onSortByNewestClicked(view: View?) {
        // Picking a sort closes the sheet first; then the sort is set and a search is signalled,
        // even when the same option is picked again.
        dismiss()

        parentViewModel?.sort = SORT.DESC.value
        parentViewModel?.let { it.onDoSearchAPI.value = Unit }
    }

    private fun onSortByOldestClicked(view: View?) {
        dismiss()

        parentViewModel?.sort = SORT.ASC.value
        parentViewModel?.let { it.onDoSearchAPI.value = Unit }
    }
}
