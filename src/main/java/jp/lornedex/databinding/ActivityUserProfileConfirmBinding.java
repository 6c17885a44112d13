/*
 * Declares the typed view holder for the user-profile confirmation screen. Each public final field
 * keeps one view from the inflated layout. The concrete subclass finds those views and hands them
 * to the single constructor, which stores each one once. Nothing here holds data or listeners;
 * callers read the fields after construction to fill the texts and attach click handling.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so only a subclass that knows the layout's view slots can build it; the base
 * ViewDataBinding supplies rebinding and root handling, and this type adds only named references
 * to the views.
 */
public abstract class ActivityUserProfileConfirmBinding extends ViewDataBinding {
    @NonNull
    public final Button btnEditFavorite;

    @NonNull
    public final Button btnEditProfile;

    @NonNull
    public final Button btnGoNext;

    @NonNull
    public final TextView txtBirthdayDay;

    @NonNull
    public final TextView txtBirthdayMonth;

    @NonNull
    public final TextView txtBirthdayYear;

    @NonNull
    public final TextView txtCompetitionFavorite1;

    @NonNull
    public final TextView txtCompetitionFavorite2;

    @NonNull
    public final TextView txtCompetitionFavorite3;

    @NonNull
    public final TextView txtCompetitionFavoriteTitle;

    @NonNull
    public final TextView txtFirstName;

    @NonNull
    public final TextView txtFirstNameKana;

    @NonNull
    public final TextView txtGender;

    @NonNull
    public final TextView txtLastName;

    @NonNull
    public final TextView txtLastNameKana;

    @NonNull
    public final TextView txtMail;

    @NonNull
    public final TextView txtUniversityFavorite1;

    @NonNull
    public final TextView txtUniversityFavorite2;

    @NonNull
    public final TextView txtUniversityFavorite3;

    @NonNull
    public final TextView txtUniversityFavoriteTitle;

    @NonNull
    public final View viewCompetitionFavoriteDivide;

    /**
     * Unlike the other fields this holds a nested binding rather than a view, so the header's own
     * views are reached through its fields instead of through this object.
     */
    @NonNull
    public final LayoutHomeHeaderBinding viewHeader;

    @NonNull
    public final View viewUniversityFavoriteDivide;

    /**
     * Parameters arrive in alphabetical order of field name, not in layout order, so a caller must
     * match this exact order; swapping two TextView arguments still compiles but would put, say,
     * the month view into txtBirthdayDay.
     */
    public ActivityUserProfileConfirmBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnEditFavorite, Button btnEditProfile,
            Button btnGoNext, TextView txtBirthdayDay, TextView txtBirthdayMonth,
            TextView txtBirthdayYear, TextView txtCompetitionFavorite1,
            TextView txtCompetitionFavorite2, TextView txtCompetitionFavorite3,
            TextView txtCompetitionFavoriteTitle, TextView txtFirstName, TextView txtFirstNameKana,
            TextView txtGender, TextView txtLastName, TextView txtLastNameKana, TextView txtMail,
            TextView txtUniversityFavorite1, TextView txtUniversityFavorite2,
            TextView txtUniversityFavorite3, TextView txtUniversityFavoriteTitle,
            View viewCompetitionFavoriteDivide, LayoutHomeHeaderBinding viewHeader,
            View viewUniversityFavoriteDivide) {
        // The base constructor receives the root and the count of observed local fields before any
        // reference is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditFavorite = btnEditFavorite;
        this.btnEditProfile = btnEditProfile;
        this.btnGoNext = btnGoNext;
        this.txtBirthdayDay = txtBirthdayDay;
        this.txtBirthdayMonth = txtBirthdayMonth;
        this.txtBirthdayYear = txtBirthdayYear;
        this.txtCompetitionFavorite1 = txtCompetitionFavorite1;
        this.txtCompetitionFavorite2 = txtCompetitionFavorite2;
        this.txtCompetitionFavorite3 = txtCompetitionFavorite3;
        this.txtCompetitionFavoriteTitle = txtCompetitionFavoriteTitle;
        this.txtFirstName = txtFirstName;
        this.txtFirstNameKana = txtFirstNameKana;
        this.txtGender = txtGender;
        this.txtLastName = txtLastName;
        this.txtLastNameKana = txtLastNameKana;
        this.txtMail = txtMail;
        this.txtUniversityFavorite1 = txtUniversityFavorite1;
        this.txtUniversityFavorite2 = txtUniversityFavorite2;
        this.txtUniversityFavorite3 = txtUniversityFavorite3;
        this.txtUniversityFavoriteTitle = txtUniversityFavoriteTitle;
        this.viewCompetitionFavoriteDivide = viewCompetitionFavoriteDivide;
        this.viewHeader = viewHeader;
        this.viewUniversityFavoriteDivide = viewUniversityFavoriteDivide;
    }
}
