/*
 * Declares the page variable for a layout. mPage is read by getPage, while setPage is abstract, so
 * storing the value and refreshing the views falls to the subclass.
 */
package jp.lornedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.ui.tutorial.TutorialPages;

public abstract class FragmentFirstTutorialBinding extends ViewDataBinding {

    @Bindable
    protected TutorialPages mPage;

    public FragmentFirstTutorialBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPage(@Nullable TutorialPages page);

    @Nullable
    public TutorialPages getPage() {
        return mPage;
    }
}
