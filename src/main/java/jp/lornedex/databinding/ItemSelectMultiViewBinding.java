/*
 * Abstract binding for a multi-view selection row that shows an Archive. It holds the gameTitle
 * and number TextViews and a bindable live value that subclasses store through setLive. Callers
 * inflate through the static helpers and then assign an Archive, from which the concrete binding
 * takes the title text and header image.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.Archive;

public abstract class ItemSelectMultiViewBinding extends ViewDataBinding {
    @NonNull public final TextView gameTitle;
    @NonNull public final TextView number;
    /**
     * The Archive currently bound, or null. getLive returns it, and setLive in the concrete
     * binding writes it.
     */
    @Bindable protected Archive mLive;
    public ItemSelectMultiViewBinding(Object bindingComponent, View root, int localFieldCount
        , TextView gameTitle, TextView number) {
        super(bindingComponent, root, localFieldCount);
        this.gameTitle = gameTitle;
        this.number = number;
    }
    /**
     * The implementation stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setLive(@Nullable Archive live);

    @Nullable
    public Archive getLive() {
        return mLive;
    }

    @NonNull
    public static ItemSelectMultiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectMultiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select_multi_view, root, attachToRoot, component);
    }
}
