/*
 * Declares the news-list screen's reachable views: the included header's binding, the RecyclerView
 * and the empty-state TextView. It also declares the viewModel variable, leaving its setter to the
 * concrete subclass, which may store it in mViewModel.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.lornedex.ui.news.NewsListViewModel;

public abstract class ActivityNewsListBinding extends ViewDataBinding {

    @NonNull
    public final LayoutHeaderActionBackBinding layoutHeader;

    @NonNull
    public final RecyclerView rclNews;

    @NonNull
    public final TextView txtEmpty;

    /**
     * Protected so that the subclass setter can write it; getViewModel returns it, which is null
     * until a model is set.
     */
    @Bindable
    protected NewsListViewModel mViewModel;

    public ActivityNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutHeaderActionBackBinding layoutHeader, RecyclerView rclNews, TextView txtEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        this.rclNews = rclNews;
        this.txtEmpty = txtEmpty;
    }

    public abstract void setViewModel(@Nullable NewsListViewModel viewModel);

    @Nullable
    public NewsListViewModel getViewModel() {
        return mViewModel;
    }
}
