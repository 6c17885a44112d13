/*
 * Holds final references to a layout's two ProgressBars, a RecyclerView, a TextView and the nested
 * header binding. The constructor stores them after initialising the base class, and none of them
 * changes afterwards.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentTournamentListBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ProgressBar progressLoadMore;

    @NonNull
    public final RecyclerView rcvTournament;

    @NonNull
    public final TextView txtAll;

    /**
     * A binding for the included header layout rather than a view, so the header's own views are
     * reached through it.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentTournamentListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar progress, ProgressBar progressLoadMore,
        RecyclerView rcvTournament, TextView txtAll, LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.progressLoadMore = progressLoadMore;
        this.rcvTournament = rcvTournament;
        this.txtAll = txtAll;
        this.viewHeader = viewHeader;
    }
}
