/*
 * Holds five views of a layout as public final fields, assigned once in the constructor: an ad
 * view, two ProgressBars, a RecyclerView and a TextView. progress and progressLoadMore are
 * adjacent parameters of the same type, so a subclass that swapped them would compile yet drive
 * the wrong bar.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class FragmentCalendarListBinding extends ViewDataBinding {

    @NonNull
    public final AdManagerAdView adManagerAdView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ProgressBar progressLoadMore;

    @NonNull
    public final RecyclerView rcvCalendar;

    @NonNull
    public final TextView viewEmptyCalendar;

    public FragmentCalendarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdManagerAdView adManagerAdView, ProgressBar progress, ProgressBar progressLoadMore,
        RecyclerView rcvCalendar, TextView viewEmptyCalendar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adManagerAdView = adManagerAdView;
        this.progress = progress;
        this.progressLoadMore = progressLoadMore;
        this.rcvCalendar = rcvCalendar;
        this.viewEmptyCalendar = viewEmptyCalendar;
    }
}
