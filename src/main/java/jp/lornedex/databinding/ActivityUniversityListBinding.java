/*
 * Base binding type for a layout with an included back header, a title text, two lists, a bottom
 * sheet with two text buttons and a progress bar. Each view is a public final field that the
 * constructor assigns once from its arguments.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityUniversityListBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSelect;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rcvSelectedFavoriteUniversity;

    @NonNull
    public final RecyclerView rcvUniversityList;

    @NonNull
    public final TextView txtRegionPrefectureName;

    @NonNull
    public final TextView viewArrowBack;

    @NonNull
    public final LinearLayout viewBottomSheet;

    /**
     * Holds the included header's own binding rather than a raw view, so the header's views are
     * reached through it.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    /**
     * Parameters follow alphabetical field order, so subclasses must pass views in that order.
     * _localFieldCount tells the base class how many observable fields it tracks.
     */
    public ActivityUniversityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnCancel, TextView btnSelect, ProgressBar progress, RecyclerView rcvSelectedFavoriteUniversity, RecyclerView rcvUniversityList, TextView txtRegionPrefectureName, TextView viewArrowBack, LinearLayout viewBottomSheet, LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSelect = btnSelect;
        this.progress = progress;
        this.rcvSelectedFavoriteUniversity = rcvSelectedFavoriteUniversity;
        this.rcvUniversityList = rcvUniversityList;
        this.txtRegionPrefectureName = txtRegionPrefectureName;
        this.viewArrowBack = viewArrowBack;
        this.viewBottomSheet = viewBottomSheet;
        this.viewHeader = viewHeader;
    }
}
