/*
 * Holds final references to a layout's AdManagerAdView, Button, two ProgressBars, RecyclerView,
 * SwipeRefreshLayout and LinearLayout. FragmentSearchVideoListBindingImpl finds these in the
 * inflated tree and passes them in, and the constructor only stores them.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class FragmentSearchVideoListBinding extends ViewDataBinding {

    @NonNull
    public final AdManagerAdView adManagerAdView2;

    @NonNull
    public final Button btnReturnSearch;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ProgressBar progressLoadMore;

    @NonNull
    public final RecyclerView rcvSearchResult;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final LinearLayout viewEmptyMatch;

    public FragmentSearchVideoListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AdManagerAdView adManagerAdView2, Button btnReturnSearch,
        ProgressBar progress, ProgressBar progressLoadMore, RecyclerView rcvSearchResult,
        SwipeRefreshLayout swipeRefresh, LinearLayout viewEmptyMatch) {
        // The base class is set up before any view field is assigned; after this the final fields
        // never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.adManagerAdView2 = adManagerAdView2;
        this.btnReturnSearch = btnReturnSearch;
        this.progress = progress;
        this.progressLoadMore = progressLoadMore;
        this.rcvSearchResult = rcvSearchResult;
        this.swipeRefresh = swipeRefresh;
        this.viewEmptyMatch = viewEmptyMatch;
    }
}
