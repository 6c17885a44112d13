/*
 * Abstract typed holder for a prefecture list screen. It keeps a RecyclerView, a region name
 * TextView, a back-arrow ImageView and a nested header binding, each assigned once by the
 * constructor in this parameter order.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPrefectureListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rcvPrefectureList;

    @NonNull
    public final TextView txtRegionName;

    @NonNull
    public final ImageView viewArrowBack;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentPrefectureListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rcvPrefectureList, TextView txtRegionName,
        ImageView viewArrowBack, LayoutHeaderActionBackBinding viewHeader) {
        // The base constructor runs first, with the local field count the subclass passes, before
        // the four final references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvPrefectureList = rcvPrefectureList;
        this.txtRegionName = txtRegionName;
        this.viewArrowBack = viewArrowBack;
        this.viewHeader = viewHeader;
    }
}
