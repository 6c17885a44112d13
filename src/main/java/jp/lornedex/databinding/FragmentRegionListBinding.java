/*
 * Abstract typed holder for a region list screen with keyword search. It holds the search row, two
 * RecyclerViews inside their own containers, an empty-state TextView, a progress bar and a nested
 * header binding. The constructor assigns all nine references once, in its parameter order, and
 * subclasses must pass views in that order.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRegionListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnDeleteKeyWord;

    @NonNull
    public final EditText editKeyWord;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rcvRegionList;

    @NonNull
    public final RecyclerView rcvUniversityList;

    @NonNull
    public final TextView txtEmptyUniversity;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    @NonNull
    public final LinearLayout viewRegionList;

    @NonNull
    public final FrameLayout viewUniversityList;

    public FragmentRegionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnDeleteKeyWord, EditText editKeyWord, ProgressBar progress,
        RecyclerView rcvRegionList, RecyclerView rcvUniversityList, TextView txtEmptyUniversity,
        LayoutHeaderActionBackBinding viewHeader, LinearLayout viewRegionList,
        FrameLayout viewUniversityList) {
        // The base constructor runs first with the local field count; the header arrives as an
        // already built LayoutHeaderActionBackBinding rather than a raw view.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteKeyWord = btnDeleteKeyWord;
        this.editKeyWord = editKeyWord;
        this.progress = progress;
        this.rcvRegionList = rcvRegionList;
        this.rcvUniversityList = rcvUniversityList;
        this.txtEmptyUniversity = txtEmptyUniversity;
        this.viewHeader = viewHeader;
        this.viewRegionList = viewRegionList;
        this.viewUniversityList = viewUniversityList;
    }
}
