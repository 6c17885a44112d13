/*
 * Base binding type that exposes a next button, a tab layout and a pager as public final fields
 * assigned once by the constructor. It also holds a bindable TutorialPages value, which getPage
 * reads and subclasses write through setPage.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import jp.lornedex.ui.tutorial.TutorialPages;

public abstract class ActivityTutorialBinding extends ViewDataBinding {

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected TutorialPages mPage;

    public ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button nextButton, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setPage(@Nullable TutorialPages page);

    @Nullable
    public TutorialPages getPage() {
        // Returns null until a subclass's setPage has stored a value.
        return mPage;
    }
}
