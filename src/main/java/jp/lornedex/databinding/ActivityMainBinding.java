/*
 * Exposes the main screen's bottom navigation, paging container and progress indicator as typed
 * final fields, set only through the constructor.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameters are in alphabetical order, so the subclass passes the navigation view first even
     * though it is not first in the layout.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomNavigationView bottomNavigation, ViewPager2 pager, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.pager = pager;
        this.progressBar = progressBar;
    }

}
