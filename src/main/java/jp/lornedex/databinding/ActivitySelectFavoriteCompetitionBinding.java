/*
 * Exposes the favourite-competition screen's views: a list to pick from, a list of picks in a
 * LinearLayout bottom sheet with cancel and select buttons, a progress bar and the included
 * header's binding. The constructor hands the shared state to ViewDataBinding and copies each view
 * into its field.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectFavoriteCompetitionBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSelect;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rcvSelectFavoriteCompetition;

    @NonNull
    public final RecyclerView rcvSelectedFavoriteCompetition;

    @NonNull
    public final LinearLayout viewBottomSheet;

    /**
     * Holds the included header's binding, through which its inner views are reached.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    /**
     * Views must be passed in this order, alphabetical by field name; each is stored unchanged in
     * the field of the same name.
     */
    public ActivitySelectFavoriteCompetitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnCancel, TextView btnSelect, ProgressBar progress, RecyclerView rcvSelectFavoriteCompetition, RecyclerView rcvSelectedFavoriteCompetition, LinearLayout viewBottomSheet, LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSelect = btnSelect;
        this.progress = progress;
        this.rcvSelectFavoriteCompetition = rcvSelectFavoriteCompetition;
        this.rcvSelectedFavoriteCompetition = rcvSelectedFavoriteCompetition;
        this.viewBottomSheet = viewBottomSheet;
        this.viewHeader = viewHeader;
    }
}
