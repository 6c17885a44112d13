/*
 * Exposes typed references to a screen with two matching groups, university and competition. Each
 * group has a title, a divider, three numbered text rows and a select button; a next button and
 * the included header binding sit alongside them. Every value arrives through the constructor and
 * is final, so the set of views is fixed once the binding exists.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFavoriteBinding extends ViewDataBinding {

    @NonNull
    public final Button btnGoNext;

    @NonNull
    public final Button btnSelectCompetitionFavorite;

    @NonNull
    public final Button btnSelectUniversityFavorite;

    /**
     * The three competition rows are separate fields and no collection groups them, so code that
     * fills them must set each row on its own.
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
     * The header is a nested binding for an included layout, not a plain view, so its views are
     * reached through this object.
     */
    @NonNull
    public final LayoutHomeHeaderBinding viewHeader;

    @NonNull
    public final View viewUniversityFavoriteDivide;

    /**
     * The fourteen views come in alphabetical field order, not layout order. Swapping two TextView
     * arguments would still compile but bind the wrong rows, so a subclass must match each
     * position exactly.
     */
    public ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnGoNext, Button btnSelectCompetitionFavorite, Button btnSelectUniversityFavorite,
        TextView txtCompetitionFavorite1, TextView txtCompetitionFavorite2,
        TextView txtCompetitionFavorite3, TextView txtCompetitionFavoriteTitle,
        TextView txtUniversityFavorite1, TextView txtUniversityFavorite2,
        TextView txtUniversityFavorite3, TextView txtUniversityFavoriteTitle,
        View viewCompetitionFavoriteDivide, LayoutHomeHeaderBinding viewHeader,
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
