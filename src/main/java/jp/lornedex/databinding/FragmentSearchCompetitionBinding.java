/*
 * Holds final references to a layout's ProgressBar, RecyclerView and TextView, plus viewHeader,
 * which is itself a binding for an included header layout rather than a plain view.
 * FragmentSearchCompetitionBindingImpl builds it.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSearchCompetitionBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rcvFavoriteCompetition;

    @NonNull
    public final TextView txtAll;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentSearchCompetitionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar progress, RecyclerView rcvFavoriteCompetition,
        TextView txtAll, LayoutHeaderActionBackBinding viewHeader) {
        // Every field is assigned once here and is final, so the binding never points at a
        // different view afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.rcvFavoriteCompetition = rcvFavoriteCompetition;
        this.txtAll = txtAll;
        this.viewHeader = viewHeader;
    }
}
