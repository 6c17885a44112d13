/*
 * Shows a bottom-sheet date picker for the user's birthday and writes the chosen date back to
 * UserProfileViewModel. onCreateDialog builds the binding, then resolves both view models, then
 * wires the picker, in that order, because setupView reads the date that setupViewModel stores.
 * While the sheet is open, the picked date lives only in SelectBirthdayViewModel. The choose
 * button copies it to parentViewModel.birthday, posts onFinishedSelectDate and closes the sheet.
 */
package jp.lornedex.ui.userprofile

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jp.lornedex.R
import jp.lornedex.databinding.FragmentBottomSheetSelectBirthdayBinding

import java.util.Calendar
import java.util.Date

class SelectBirthdayBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentBottomSheetSelectBirthdayBinding
    private lateinit var viewModel: SelectBirthdayViewModel
    lateinit var parentViewModel: UserProfileViewModel

    companion object {

        /**
         * parentViewModel is set on the instance, not kept in arguments, and setupViewModel reads
         * it. A fragment the system recreates takes it from its activity, whose view model it is.
         */
        fun show(
            manager: FragmentManager,
            tag: String?,
            birthday: Date?,
            viewModel: UserProfileViewModel
        ) {
            val fragment = SelectBirthdayBottomSheetFragment()
            val args = Bundle()
            args.putSerializable("birthday_date", birthday)
            fragment.arguments =
                args
            fragment.parentViewModel = viewModel
            fragment.show(manager, tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottom_sheet_select_birthday,
            null,
            false
        )
        binding.lifecycleOwner = this
        setupViewModel()
        setupView()
        // The binding is inflated without a parent and only becomes the dialog's content once
        // super has created the dialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { dialogInterface ->
            // Expand the bottom sheet to the full height of its content
            val bottomSheet = dialogInterface as? BottomSheetDialog ?: return@setOnShowListener
            val bottomSheetInternal: FrameLayout =
                bottomSheet.findViewById(R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            // Heights are set in the show listener because binding.root has been measured by then.
            // Matching both the container height and the peek height to it makes the sheet open
            // fully rather than partly collapsed.
            bottomSheetInternal.layoutParams.height = binding.root.height
            val behavior: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheetInternal)
            behavior.peekHeight = binding.root.height
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's cancelable flag is turned off first, and only then are touches outside
        // the sheet allowed to cancel the dialog, so the outside-touch setting is the last one
        // applied.
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun setupViewModel() {
        // A sheet opened through show already has the caller's view model. A recreated sheet does
        // not, and takes the activity-scoped UserProfileViewModel instead.
        if (!::parentViewModel.isInitialized) {
            parentViewModel = ViewModelProvider(requireActivity()).get(UserProfileViewModel::class.java)
        }
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(
            SelectBirthdayViewModel::class.java
        )
        lifecycle.addObserver(viewModel)
        // Only year, month and day are set, so the fallback of 1 January 1990 keeps the current
        // time of day. It is used only when the profile has no birthday yet.
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, 1990)
        calendar.set(Calendar.MONTH, Calendar.JANUARY)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val date: Date = calendar.time
        if (parentViewModel.birthday == null) {
            viewModel.selectedDate = date
        } else {
            viewModel.selectedDate = parentViewModel.birthday
        }
    }

    private fun setupView() {
        binding.let {
            it.singleDayPicker.setDefaultDate(viewModel.selectedDate)
            it.singleDayPicker.addOnDateChangedListener(
                SingleDateAndTimePicker.OnDateChangedListener { _, date ->
                    run {
                        viewModel.selectedDate = date
                    }
                }
            )
            // Capping the picker at the current moment keeps future dates from being chosen.
            it.singleDayPicker.setMaxDate(Date())
            it.btnChoose.setOnClickListener {
                parentViewModel.birthday = viewModel.selectedDate
                parentViewModel.onFinishedSelectDate.postValue(Unit)
                dismiss()
            }
        }
    }


}
