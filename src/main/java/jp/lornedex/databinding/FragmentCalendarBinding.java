/*
 * Gives named access to six views of a layout: a FragmentContainerView, an ImageView, a
 * ViewPager2, a SwipeRefreshLayout, a TabLayout and a plain View. The constructor only stores what
 * a subclass passes, in alphabetical field order. Because viewExtra is typed as View, any view is
 * accepted there, so only the subclass's slot mapping keeps that field right.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCalendarBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final ImageView gamesChangeButton;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View viewExtra;

    public FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView container, ImageView gamesChangeButton, ViewPager2 pager,
        SwipeRefreshLayout swipeRefresh, TabLayout tabLayout, View viewExtra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.gamesChangeButton = gamesChangeButton;
        this.pager = pager;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.viewExtra = viewExtra;
    }
}
