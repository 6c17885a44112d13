/*
 * Holds final references to a layout's five TextViews, one ImageView, a ViewPager2 and the nested
 * header binding. FragmentSearchResultBindingImpl supplies the views, and the constructor only
 * stores them.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentSearchResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnFilter;

    @NonNull
    public final TextView btnSort;

    @NonNull
    public final TextView btnTabArchiveVideo;

    @NonNull
    public final TextView btnTabPostedVideo;

    @NonNull
    public final ImageView gamesChangeButton;

    @NonNull
    public final ViewPager2 pagerVideoList;

    @NonNull
    public final TextView txtResultCount;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    /**
     * Parameters come in alphabetical field order, not layout order, so the subclass picks each
     * view by its slot rather than by position.
     */
    public FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnFilter, TextView btnSort, TextView btnTabArchiveVideo,
        TextView btnTabPostedVideo, ImageView gamesChangeButton, ViewPager2 pagerVideoList,
        TextView txtResultCount, LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFilter = btnFilter;
        this.btnSort = btnSort;
        this.btnTabArchiveVideo = btnTabArchiveVideo;
        this.btnTabPostedVideo = btnTabPostedVideo;
        this.gamesChangeButton = gamesChangeButton;
        this.pagerVideoList = pagerVideoList;
        this.txtResultCount = txtResultCount;
        this.viewHeader = viewHeader;
    }
}
