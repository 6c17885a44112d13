/*
 * Abstract binding for the favorite competition selection row, which exposes its CheckBox to
 * callers. Instances come from the static inflate helpers. These hand this row's layout to data
 * binding's inflateInternal, and the concrete subclass maps the views.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;

public abstract class ItemSelectFavoriteCompetitionListBinding extends ViewDataBinding {
    @NonNull public final CheckBox cbSelect;
    public ItemSelectFavoriteCompetitionListBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox cbSelect
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cbSelect = cbSelect;
    }
    @NonNull
    public static ItemSelectFavoriteCompetitionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been
        // installed through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectFavoriteCompetitionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding data binding created for it.
        // When attachToRoot is false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select_favorite_competition_list, root, attachToRoot, component);
    }
}
