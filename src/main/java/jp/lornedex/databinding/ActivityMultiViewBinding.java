/*
 * Exposes the screen's fragment container as one final field, so callers can host fragments in it
 * without a view lookup; only the subclass constructor sets it.
 */
package jp.lornedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityMultiViewBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView container;

    public ActivityMultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
