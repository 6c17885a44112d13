/*
 * Exposes typed references to a screen built like the favorite screen. It has university and
 * competition groups, each with a title, a divider, three rows and a select button, plus a next
 * button. Its header is different: it is a binding of the back-action header layout, so header
 * views are reached through that type.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyChannelBinding extends ViewDataBinding {

    @NonNull
    public final Button btnGoNext;

    @NonNull
    public final Button btnSelectCompetitionFavorite;

    @NonNull
    public final Button btnSelectUniversityFavorite;

    /**
     * The three competition rows are separate fields and no collection groups them, so each one is
     * set on its own.
     */
    @NonNull
    public final TextView txtCompetitionFavorite1;

    @NonNull
    public final TextView txtCompetitionFavorite2;

    @NonNull
    public final TextView txtCompetitionFavorite3;

    @NonNull
    public final TextView txtCompetitionFavoriteTitle;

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
     * This nested binding is for the included back-action header; code written for the home header
     * type will not compile against this field.
     */
    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    @NonNull
    public final View viewUniversityFavoriteDivide;

    /**
     * Parameters follow alphabetical field order, not layout order. Several TextView arguments are
     * interchangeable as far as the compiler is concerned, so a subclass must match each position
     * exactly.
     */
    public ActivityMyChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnGoNext, Button btnSelectCompetitionFavorite, Button btnSelectUniversityFavorite,
        TextView txtCompetitionFavorite1, TextView txtCompetitionFavorite2,
        TextView txtCompetitionFavorite3, TextView txtCompetitionFavoriteTitle,
        TextView txtUniversityFavorite1, TextView txtUniversityFavorite2,
        TextView txtUniversityFavorite3, TextView txtUniversityFavoriteTitle,
        View viewCompetitionFavoriteDivide, LayoutHeaderActionBackBinding viewHeader,
        View viewUniversityFavoriteDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoNext = btnGoNext;
        this.btnSelectCompetitionFavorite = btnSelectCompetitionFavorite;
        this.btnSelectUniversityFavorite = btnSelectUniversityFavorite;
        this.txtCompetitionFavorite1 = txtCompetitionFavorite1;
        this.txtCompetitionFavorite2 = txtCompetitionFavorite2;
        this.txtCompetitionFavorite3 = txtCompetitionFavorite3;
        this.txtCompetitionFavoriteTitle = txtCompetitionFavoriteTitle;
        this.txtUniversityFavorite1 = txtUniversityFavorite1;
        this.txtUniversityFavorite2 = txtUniversityFavorite2;
        this.txtUniversityFavorite3 = txtUniversityFavorite3;
        this.txtUniversityFavoriteTitle = txtUniversityFavoriteTitle;
        this.viewCompetitionFavoriteDivide = viewCompetitionFavoriteDivide;
        this.viewHeader = viewHeader;
        this.viewUniversityFavoriteDivide = viewUniversityFavoriteDivide;
    }

}
