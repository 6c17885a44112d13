/*
 * Declares the view holder for the profile-changed dialog, whose only stored reference is the
 * close control, typed as a TextView rather than a Button.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProfileInfoChangedBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    public DialogProfileInfoChangedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
    }
}
