/*
 * Declares a dialog's view holder with four TextViews, one of which serves as the close control;
 * the constructor stores each reference once.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRegisterMyUnivasBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView txtExpireDate;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final TextView txtTitle;

    /**
     * Parameters are in alphabetical order, so btnClose comes first and txtTitle last, the reverse
     * of their layout slots.
     */
    public DialogRegisterMyUnivasBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnClose, TextView txtExpireDate, TextView txtMessage,
            TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.txtExpireDate = txtExpireDate;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }
}
