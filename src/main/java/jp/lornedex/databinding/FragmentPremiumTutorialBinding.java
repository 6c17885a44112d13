/*
 * Abstract binding with no view fields; its constructor only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package jp.lornedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumTutorialBinding extends ViewDataBinding {

    public FragmentPremiumTutorialBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
