/*
 * Abstract binding for a chosen favorite competition row, exposing a name TextView and a delete
 * ImageView for direct use. It declares no bindable variables, so content is set on those views
 * after inflating. The static helpers inflate by passing this row's layout to data binding's
 * inflateInternal.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;

public abstract class ItemSelectedFavoriteCompetitionListBinding extends ViewDataBinding {
    @NonNull public final ImageView btnDelete;
    @NonNull public final TextView txtName;
    public ItemSelectedFavoriteCompetitionListBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView btnDelete, TextView txtName) {
        super(bindingComponent, root, localFieldCount);
        this.btnDelete = btnDelete;
        this.txtName = txtName;
    }
    @NonNull
    public static ItemSelectedFavoriteCompetitionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates using the default component, which is null unless one has been installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectedFavoriteCompetitionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_selected_favorite_competition_list, root, attachToRoot, component);
    }
}
