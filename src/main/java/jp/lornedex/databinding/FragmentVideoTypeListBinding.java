/*
 * Holds the video type list screen's views as public final fields: an all-types label, four labels
 * for the video types and the header include's binding. The constructor stores only what the
 * subclass passes in. Each field is therefore fixed for the binding's lifetime, and clicks or text
 * are wired by whoever holds the binding.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoTypeListBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtAll;

    @NonNull
    public final TextView txtMovieTypeFullMatch;

    @NonNull
    public final TextView txtMovieTypeHighlight;

    @NonNull
    public final TextView txtMovieTypeMissed;

    @NonNull
    public final TextView txtMovieTypeSpecial;

    /**
     * A nested binding for the included header, not a View, so the header's views are reached
     * through it.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView txtAll, TextView txtMovieTypeFullMatch, TextView txtMovieTypeHighlight,
        TextView txtMovieTypeMissed, TextView txtMovieTypeSpecial,
        LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtAll = txtAll;
        this.txtMovieTypeFullMatch = txtMovieTypeFullMatch;
        this.txtMovieTypeHighlight = txtMovieTypeHighlight;
        this.txtMovieTypeMissed = txtMovieTypeMissed;
        this.txtMovieTypeSpecial = txtMovieTypeSpecial;
        this.viewHeader = viewHeader;
    }
}
