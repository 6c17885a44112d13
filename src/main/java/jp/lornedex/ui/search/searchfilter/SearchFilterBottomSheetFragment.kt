/*
 * Shows a bottom sheet for editing a draft search filter kept in the parent SearchViewModel's
 * "selecting" fields, next to its applied "selected" fields. When the dialog is built, the labels
 * are filled from the draft. Clear-all resets the draft and the labels. Each row closes the sheet
 * and hands off to a picker on parentFragment. Apply copies the draft into the applied fields and
 * signals a new search. show() must set parentViewModel and parentFragment before the dialog is
 * built, and binding must be inflated before any handler runs.
 */
package jp.lornedex.ui.search.searchfilter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import jp.lornedex.R
import jp.lornedex.databinding.FragmentBottomSheetSearchFilterBinding
import jp.lornedex.remote.model.response.MovieTypeFilter
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.getScreenHeightPixel

class SearchFilterBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * parentFragment must be assigned here before the dialog is built. setupView and the click
         * handlers read this lateinit, which would throw if it were unset. A sheet the system
         * recreates has neither field set, so it closes at once (see onCreate).
         */
        fun show(
            manager: FragmentManager,
            tag: String?,
            parentViewModel: SearchViewModel?,
            parentFragment: SearchResultFragment
        ) = SearchFilterBottomSheetFragment().apply {
            arguments = Bundle()
            this.parentViewModel = parentViewModel
            this.parentFragment = parentFragment
        }.show(manager, tag)
    }

    /**
     * Assigned in onCreateDialog; every handler and label update reads it, so none may run before
     * the dialog is built.
     */
    lateinit var binding: FragmentBottomSheetSearchFilterBinding
    private lateinit var viewModel: SearchFilterViewModel
    /**
     * When null, every draft read falls back to the "all" label, and apply only dismisses the
     * sheet.
     */
    private var parentViewModel: SearchViewModel? = null
    lateinit var parentFragment: SearchResultFragment

    /**
     * Resets only the draft and the labels; the applied fields stay as they are until Do Filter.
     * The movie type resets to MovieTypeFilter.ALL.value rather than null, yet its label gets the
     * "all" string instead of that value. isAllMovieTypeWithoutLive is reset here but is not
     * copied on apply.
     */
    private fun clearSelectingCondition() {
        parentViewModel?.selectingUniversity = null
        parentViewModel?.selectingCompetition = null
        parentViewModel?.selectingYear = null
        parentViewModel?.selectingTournament = null
        parentViewModel?.selectingMovieTypeFilter = MovieTypeFilter.ALL.value
        parentViewModel?.selectingMultiAngle = null
        parentViewModel?.isAllMovieTypeWithoutLive = false
        binding.txtUniversityName.text = resources.getString(R.string.all)
        binding.txtCompetitionName.text = resources.getString(R.string.all)
        binding.txtYear.text = resources.getString(R.string.all)
        binding.txtTournamentName.text = resources.getString(R.string.all)
        binding.txtVideoType.text = resources.getString(R.string.all)
        binding.txtPremium.text = resources.getString(R.string.all)
    }

    /**
     * Runs once per dialog build, so the labels show the draft as it was then. Pickers close this
     * sheet, and a later show() builds a fresh one with current labels.
     */
    private fun setupView() {
        binding.btnClearAllCondition.isSelected = true
        updateViewByCondition()
        binding.btnClose.setOnClickListener { onCloseClick() }
        binding.btnClearAllCondition.setOnClickListener { onClearAllClick() }
        binding.btnDoFilter.setOnClickListener { onDoFilterClick() }
        binding.viewUniversity.setOnClickListener { onUniversityClick() }
        binding.viewCompetition.setOnClickListener { onCompetitionClick() }
        binding.viewYear.setOnClickListener { onYearClick() }
        binding.viewTournament.setOnClickListener { onTournamentClick() }
        binding.viewVideoType.setOnClickListener { onVideoTypeClick() }
        binding.viewPremium.setOnClickListener { onPremiumClick() }
    }

    /**
     * Like the other row handlers, this dismisses first and then lets parentFragment open its
     * picker, so the draft is edited outside this sheet.
     */
    private fun onPremiumClick() {
        dismiss()
        parentFragment.openSelectPremium()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onClearAllClick() {
        clearSelectingCondition()
    }

    /**
     * If parentViewModel is null, this only dismisses the sheet.
     */
    private fun onDoFilterClick() {
        dismiss()
        // The six copies follow clearSearchCondition, so whatever that call resets for these
        // fields is then overwritten with the draft values.
        parentViewModel?.clearSearchCondition()
        parentViewModel?.selectedUniversity = parentViewModel?.selectingUniversity
        parentViewModel?.selectedCompetition = parentViewModel?.selectingCompetition
        parentViewModel?.selectedYear = parentViewModel?.selectingYear
        parentViewModel?.selectedTournament = parentViewModel?.selectingTournament
        parentViewModel?.selectedMovieTypeFilter = parentViewModel?.selectingMovieTypeFilter
        parentViewModel?.selectedMultiAngle = parentViewModel?.selectingMultiAngle
        // postValue delivers the signal to LiveData observers asynchronously, after the copies
        // above are done.
        parentViewModel?.onDoSearchAPI?.postValue(Unit)
    }

    private fun onUniversityClick() {
        dismiss()
        parentFragment.openSelectUniversity()
    }

    private fun onCompetitionClick() {
        dismiss()
        parentFragment.openSelectCompetition()
    }

    private fun onYearClick() {
        dismiss()
        parentFragment.openSelectYear()
    }

    private fun onTournamentClick() {
        dismiss()
        parentFragment.openSelectTournament()
    }

    private fun onVideoTypeClick() {
        dismiss()
        parentFragment.openSelectVideoType()
    }

    // Sizes the bottom sheet to 80% of the screen height once shown
    private fun onDialogShow(dialogInterface: DialogInterface) {
        (dialogInterface as? BottomSheetDialog)?.let {
            val bottomSheet =
                it.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
            // For a 2000 px screen, the height and peekHeight below both become 1600, so the sheet
            // opens at its full 80% height instead of partly collapsed.
            bottomSheet.layoutParams.height = (this.requireActivity().getScreenHeightPixel() * 0.8).toInt()
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = (this.requireActivity().getScreenHeightPixel() * 0.8).toInt()
            BottomSheetBehavior.from(bottomSheet).isHideable = true
        }
    }

    private fun setupViewModel() {
    }

    /**
     * Only reads the draft; a null value, or a null parentViewModel, shows the "all" string.
     */
    private fun updateViewByCondition() {
        binding.txtUniversityName.text =
            if (parentViewModel?.selectingUniversity != null) parentViewModel?.selectingUniversity?.name
            else resources.getString(R.string.all)

        binding.txtCompetitionName.text =
            if (parentViewModel?.selectingCompetition != null) parentViewModel?.selectingCompetition?.name
            else resources.getString(R.string.all)

        binding.txtYear.text =
            if (parentViewModel?.selectingYear != null)
                // The year is formatted through the year_value string resource rather than shown
                // raw.
                resources.getString(R.string.year_value, parentViewModel?.selectingYear)
            else resources.getString(R.string.all)

        binding.txtTournamentName.text =
            if (parentViewModel?.selectingTournament != null) parentViewModel?.selectingTournament?.name
            else resources.getString(R.string.all)

        // The comparison with true treats a null view model as not on the archive tab, so the row
        // is hidden. A hidden row keeps whatever label the layout gave it.
        if (parentViewModel?.isSelectingArchiveMovieTab == true) {
            binding.txtVideoType.text = parentViewModel?.selectingMovieTypeFilter
            binding.viewVideoType.visibility = View.VISIBLE
        } else {
            binding.viewVideoType.visibility = View.GONE
        }

        // Any non-null multi-angle value shows the same fixed premium label.
        binding.txtPremium.text =
            if (parentViewModel?.selectingMultiAngle != null) resources.getString(R.string.premium_multi_angle)
            else resources.getString(R.string.all)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point. isCancelable turns off cancelling, then the next line
        // turns outside-tap cancelling back on; in the reverse order, outside taps would stay
        // disabled.
        this.isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and registered as a lifecycle observer; the sheet reads no state
        // from it.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(SearchFilterViewModel::class.java)
        lifecycle.addObserver(viewModel)
        // A sheet the system recreates has no parent fragment or draft to edit, so it closes.
        if (!this::parentFragment.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the dialog receives the view below. This must happen
        // before setupView, which wires listeners on this binding.
        binding =
            DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.fragment_bottom_sheet_search_filter, null, false, null)
        binding.lifecycleOwner = this
        setupViewModel()
        setupView()
        // The show listener runs onDialogShow once the sheet container exists, which sizing needs.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }
}
