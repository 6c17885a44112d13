/*
 * Holds the university list screen's views as public final fields: a progress bar, the list, a
 * region and prefecture label, a back-arrow image and the header include's own binding. The
 * constructor only stores what the subclass passes in, so each field is set once.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentUniversityListBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rcvUniversityList;

    @NonNull
    public final TextView txtRegionPrefectureName;

    @NonNull
    public final ImageView viewArrowBack;

    /**
     * The header is a nested binding, not a View, so its views are reached through it.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentUniversityListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar progress, RecyclerView rcvUniversityList,
        TextView txtRegionPrefectureName, ImageView viewArrowBack,
        LayoutHeaderActionBackBinding viewHeader) {
        // The base class is set up first, and then the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.rcvUniversityList = rcvUniversityList;
        this.txtRegionPrefectureName = txtRegionPrefectureName;
        this.viewArrowBack = viewArrowBack;
        this.viewHeader = viewHeader;
    }
}
