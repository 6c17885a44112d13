/*
 * Exposes the region-list screen's views: a keyword EditText with a delete button, two
 * FrameLayouts for switching between the region list and the university list, the RecyclerViews
 * inside them, an empty-state text, a progress bar, the selected-university bottom sheet with
 * cancel and select buttons, and the included header's binding. The constructor copies each
 * argument into the field of the same name.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRegionListBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCancel;

    /**
     * A TextView used as a button, not a Button widget, so callers treat it through the TextView
     * type.
     */
    @NonNull
    public final TextView btnDeleteKeyWord;

    @NonNull
    public final TextView btnSelect;

    /**
     * The keyword field is an EditText; text typed into it is not tied to any variable, because
     * the binding declares none.
     */
    @NonNull
    public final EditText editKeyWord;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rcvRegionList;

    @NonNull
    public final RecyclerView rcvSelectedFavoriteUniversity;

    @NonNull
    public final RecyclerView rcvUniversityList;

    @NonNull
    public final TextView txtEmptyUniversity;

    @NonNull
    public final LinearLayout viewBottomSheet;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    /**
     * This holder and viewUniversityList each wrap one of the two RecyclerViews, so code can show
     * one list and hide the other.
     */
    @NonNull
    public final FrameLayout viewRegionList;

    @NonNull
    public final FrameLayout viewUniversityList;

    /**
     * Subclasses must pass the views in this parameter order, which is alphabetical by field
     * rather than the layout order.
     */
    public ActivityRegionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnCancel, TextView btnDeleteKeyWord, TextView btnSelect, EditText editKeyWord, ProgressBar progress, RecyclerView rcvRegionList, RecyclerView rcvSelectedFavoriteUniversity, RecyclerView rcvUniversityList, TextView txtEmptyUniversity, LinearLayout viewBottomSheet, LayoutHeaderActionBackBinding viewHeader, FrameLayout viewRegionList, FrameLayout viewUniversityList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDeleteKeyWord = btnDeleteKeyWord;
        this.btnSelect = btnSelect;
        this.editKeyWord = editKeyWord;
        this.progress = progress;
        this.rcvRegionList = rcvRegionList;
        this.rcvSelectedFavoriteUniversity = rcvSelectedFavoriteUniversity;
        this.rcvUniversityList = rcvUniversityList;
        this.txtEmptyUniversity = txtEmptyUniversity;
        this.viewBottomSheet = viewBottomSheet;
        this.viewHeader = viewHeader;
        this.viewRegionList = viewRegionList;
        this.viewUniversityList = viewUniversityList;
    }
}
