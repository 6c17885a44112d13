/*
 * Exposes the prefecture-list screen's views by field: two TextView buttons, the prefecture
 * RecyclerView, the selected-university RecyclerView in a LinearLayout bottom sheet, a region
 * title, a back arrow and the included header's binding. The constructor stores each argument in
 * the field of the same name.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPrefectureListBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSelect;

    @NonNull
    public final RecyclerView rcvPrefectureList;

    @NonNull
    public final RecyclerView rcvSelectedFavoriteUniversity;

    @NonNull
    public final TextView txtRegionName;

    @NonNull
    public final TextView viewArrowBack;

    @NonNull
    public final LinearLayout viewBottomSheet;

    /**
     * A binding for the included header rather than a View, so the header's own views are reached
     * through it.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    /**
     * The order of the parameters is what subclasses must follow when they pass views; it matches
     * neither the field order of the layout nor any slot order.
     */
    public ActivityPrefectureListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnCancel, TextView btnSelect, RecyclerView rcvPrefectureList, RecyclerView rcvSelectedFavoriteUniversity, TextView txtRegionName, TextView viewArrowBack, LinearLayout viewBottomSheet, LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSelect = btnSelect;
        this.rcvPrefectureList = rcvPrefectureList;
        this.rcvSelectedFavoriteUniversity = rcvSelectedFavoriteUniversity;
        this.txtRegionName = txtRegionName;
        this.viewArrowBack = viewArrowBack;
        this.viewBottomSheet = viewBottomSheet;
        this.viewHeader = viewHeader;
    }
}
