/*
 * Base binding type holding a choose button and a SingleDateAndTimePicker from an outside library
 * as public final fields that the constructor assigns once.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

public abstract class FragmentBottomSheetSelectBirthdayBinding extends ViewDataBinding {

    @NonNull
    public final Button btnChoose;

    @NonNull
    public final SingleDateAndTimePicker singleDayPicker;

    /**
     * Subclasses pass the button before the picker, and the local field count goes to the base
     * class unchanged.
     */
    public FragmentBottomSheetSelectBirthdayBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnChoose, SingleDateAndTimePicker singleDayPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChoose = btnChoose;
        this.singleDayPicker = singleDayPicker;
    }
}
