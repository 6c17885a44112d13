/*
 * Declares the typed view holder for a search-filter bottom sheet. It holds clear-all, close and
 * apply controls, six TextViews and six LinearLayouts named for the same topics (competition,
 * premium, tournament, university, video type, year), and six plain views viewLine1 to viewLine6.
 * The concrete subclass finds the views and passes them to the constructor, which stores each
 * once; callers then fill texts and attach handlers through these fields.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so only a subclass that maps the layout's slots can construct it; the base
 * ViewDataBinding supplies root handling and rebinding.
 */
public abstract class FragmentBottomSheetSearchFilterBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClearAllCondition;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button btnDoFilter;

    @NonNull
    public final TextView txtCompetitionName;

    @NonNull
    public final TextView txtPremium;

    @NonNull
    public final TextView txtTournamentName;

    @NonNull
    public final TextView txtUniversityName;

    @NonNull
    public final TextView txtVideoType;

    @NonNull
    public final TextView txtYear;

    /**
     * Typed as LinearLayout rather than View, so code reading this field gets LinearLayout methods
     * without a cast.
     */
    @NonNull
    public final LinearLayout viewCompetition;

    /**
     * viewLine1 to viewLine6 are typed as plain View, so only View methods apply to them without a
     * cast.
     */
    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLine3;

    @NonNull
    public final View viewLine4;

    @NonNull
    public final View viewLine5;

    @NonNull
    public final View viewLine6;

    @NonNull
    public final LinearLayout viewPremium;

    @NonNull
    public final LinearLayout viewTournament;

    @NonNull
    public final LinearLayout viewUniversity;

    @NonNull
    public final LinearLayout viewVideoType;

    @NonNull
    public final LinearLayout viewYear;

    /**
     * Parameter order is alphabetical by field name: the three btn fields, then the six txt
     * fields, then the view fields from viewCompetition to viewYear, with viewLine1 to viewLine6
     * falling between viewCompetition and viewPremium. Many parameters share a type, so a
     * misordered call still compiles but stores the wrong view.
     */
    public FragmentBottomSheetSearchFilterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnClearAllCondition, ImageView btnClose,
            Button btnDoFilter, TextView txtCompetitionName, TextView txtPremium,
            TextView txtTournamentName, TextView txtUniversityName, TextView txtVideoType,
            TextView txtYear, LinearLayout viewCompetition, View viewLine1, View viewLine2,
            View viewLine3, View viewLine4, View viewLine5, View viewLine6,
            LinearLayout viewPremium, LinearLayout viewTournament, LinearLayout viewUniversity,
            LinearLayout viewVideoType, LinearLayout viewYear) {
        // The base constructor runs with the root and local field count before any reference below
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearAllCondition = btnClearAllCondition;
        this.btnClose = btnClose;
        this.btnDoFilter = btnDoFilter;
        this.txtCompetitionName = txtCompetitionName;
        this.txtPremium = txtPremium;
        this.txtTournamentName = txtTournamentName;
        this.txtUniversityName = txtUniversityName;
        this.txtVideoType = txtVideoType;
        this.txtYear = txtYear;
        this.viewCompetition = viewCompetition;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
        this.viewLine5 = viewLine5;
        this.viewLine6 = viewLine6;
        this.viewPremium = viewPremium;
        this.viewTournament = viewTournament;
        this.viewUniversity = viewUniversity;
        this.viewVideoType = viewVideoType;
        this.viewYear = viewYear;
    }
}
