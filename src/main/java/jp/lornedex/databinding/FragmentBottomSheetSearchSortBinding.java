/*
 * Base binding type exposing a close image, a radio group and two radio buttons as public final
 * fields that the constructor assigns once.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBottomSheetSearchSortBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RadioGroup groupSort;

    @NonNull
    public final RadioButton radioSortByNewest;

    @NonNull
    public final RadioButton radioSortByOldest;

    /**
     * Views arrive in the same order as the fields are declared; _localFieldCount is passed
     * straight to the base class.
     */
    public FragmentBottomSheetSearchSortBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnClose, RadioGroup groupSort,
        RadioButton radioSortByNewest, RadioButton radioSortByOldest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.groupSort = groupSort;
        this.radioSortByNewest = radioSortByNewest;
        this.radioSortByOldest = radioSortByOldest;
    }
}
