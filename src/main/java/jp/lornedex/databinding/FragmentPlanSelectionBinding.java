/*
 * Gives typed access to the views of a plan selection screen, with no view model or bound
 * variables; the constructor receives every view already found and stores each in a public final
 * field. Views group by prefix into three plan blocks (oneDay, sevenDays, premium), each with a
 * container, a title, a price and yen text, a price row and a purchase button, plus five feature
 * texts, header and message texts, privacy policy, terms and restore texts, a progress bar, two
 * guidelines and a help area. A concrete subclass does the lookup, and callers then use the fields
 * directly.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPlanSelectionBinding extends ViewDataBinding {
    /**
     * aboutButton and closeButton are plain ImageViews, so any click handling has to be attached
     * to these fields by the screen's code.
     */
    @NonNull
    public final ImageView aboutButton;
    @NonNull
    public final ImageView closeButton;
    /**
     * feature1 to feature5 are separate fields rather than a collection, so a sixth feature needs
     * a new field, constructor parameter and layout view.
     */
    @NonNull
    public final TextView feature1;
    @NonNull
    public final TextView feature2;
    @NonNull
    public final TextView feature3;
    @NonNull
    public final TextView feature4;
    @NonNull
    public final TextView feature5;
    @NonNull
    public final ConstraintLayout featureLayout;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView myUnivas;
    /**
     * oneDayLayout, sevenDaysLayout and premiumCard are the three plan containers; in each block
     * the price text sits in its own LinearLayout next to a separate yen TextView.
     */
    @NonNull
    public final ConstraintLayout oneDayLayout;
    @NonNull
    public final TextView oneDayMessage;
    @NonNull
    public final TextView oneDayPrice;
    @NonNull
    public final LinearLayout oneDayPriceLayout;
    /**
     * Every purchase button is an ImageView, one per plan, so each purchase path is wired
     * separately.
     */
    @NonNull
    public final ImageView oneDayPurchaseButton;
    @NonNull
    public final TextView oneDayTitle;
    @NonNull
    public final TextView oneDayYen;
    @NonNull
    public final TextView paymentMessage;
    @NonNull
    public final ConstraintLayout premiumCard;
    /**
     * The premium block has premiumMonth where the other two blocks have a message text.
     */
    @NonNull
    public final TextView premiumMonth;
    @NonNull
    public final TextView premiumPrice;
    @NonNull
    public final LinearLayout premiumPriceLayout;
    @NonNull
    public final ImageView premiumPurchaseButton;
    @NonNull
    public final TextView premiumTitle;
    @NonNull
    public final TextView premiumYen;
    @NonNull
    public final TextView privacyPolicy;
    /**
     * Only a view handle here; nothing in this class changes its visibility, so callers control
     * it.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView restore;
    @NonNull
    public final ConstraintLayout sevenDaysLayout;
    @NonNull
    public final TextView sevenDaysMessage;
    @NonNull
    public final TextView sevenDaysPrice;
    @NonNull
    public final LinearLayout sevenDaysPriceLayout;
    @NonNull
    public final ImageView sevenDaysPurchaseButton;
    @NonNull
    public final TextView sevenDaysTitle;
    @NonNull
    public final TextView sevenDaysYen;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView terms;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title2;
    /**
     * txtMyUnivasRegisterHelp and txtMyUnivasRegisterHelpPart1 sit with viewRegisterHelp, the
     * container listed last.
     */
    @NonNull
    public final TextView txtMyUnivasRegisterHelp;
    @NonNull
    public final TextView txtMyUnivasRegisterHelpPart1;
    @NonNull
    public final ConstraintLayout viewMessage;
    @NonNull
    public final ConstraintLayout viewRegisterHelp;

    /**
     * Parameters come in the same alphabetical order as the fields; because many share the
     * TextView type, a swapped argument still compiles but stores the wrong view.
     */
    public FragmentPlanSelectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView aboutButton, ImageView closeButton, TextView feature1,
            TextView feature2, TextView feature3, TextView feature4, TextView feature5,
            ConstraintLayout featureLayout, Guideline guideline1, Guideline guideline2,
            TextView message, TextView myUnivas, ConstraintLayout oneDayLayout,
            TextView oneDayMessage, TextView oneDayPrice, LinearLayout oneDayPriceLayout,
            ImageView oneDayPurchaseButton, TextView oneDayTitle, TextView oneDayYen,
            TextView paymentMessage, ConstraintLayout premiumCard, TextView premiumMonth,
            TextView premiumPrice, LinearLayout premiumPriceLayout,
            ImageView premiumPurchaseButton, TextView premiumTitle, TextView premiumYen,
            TextView privacyPolicy, ProgressBar progress, TextView restore,
            ConstraintLayout sevenDaysLayout, TextView sevenDaysMessage,
            TextView sevenDaysPrice, LinearLayout sevenDaysPriceLayout,
            ImageView sevenDaysPurchaseButton, TextView sevenDaysTitle, TextView sevenDaysYen,
            TextView subTitle, TextView terms, TextView title, TextView title2,
            TextView txtMyUnivasRegisterHelp, TextView txtMyUnivasRegisterHelpPart1,
            ConstraintLayout viewMessage, ConstraintLayout viewRegisterHelp) {
        // The root view and local field count go to ViewDataBinding first; the rest of the
        // constructor only stores views, so every field is final and set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutButton = aboutButton;
        this.closeButton = closeButton;
        this.feature1 = feature1;
        this.feature2 = feature2;
        this.feature3 = feature3;
        this.feature4 = feature4;
        this.feature5 = feature5;
        this.featureLayout = featureLayout;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.message = message;
        this.myUnivas = myUnivas;
        this.oneDayLayout = oneDayLayout;
        this.oneDayMessage = oneDayMessage;
        this.oneDayPrice = oneDayPrice;
        this.oneDayPriceLayout = oneDayPriceLayout;
        this.oneDayPurchaseButton = oneDayPurchaseButton;
        this.oneDayTitle = oneDayTitle;
        this.oneDayYen = oneDayYen;
        this.paymentMessage = paymentMessage;
        this.premiumCard = premiumCard;
        this.premiumMonth = premiumMonth;
        this.premiumPrice = premiumPrice;
        this.premiumPriceLayout = premiumPriceLayout;
        this.premiumPurchaseButton = premiumPurchaseButton;
        this.premiumTitle = premiumTitle;
        this.premiumYen = premiumYen;
        this.privacyPolicy = privacyPolicy;
        this.progress = progress;
        this.restore = restore;
        this.sevenDaysLayout = sevenDaysLayout;
        this.sevenDaysMessage = sevenDaysMessage;
        this.sevenDaysPrice = sevenDaysPrice;
        this.sevenDaysPriceLayout = sevenDaysPriceLayout;
        this.sevenDaysPurchaseButton = sevenDaysPurchaseButton;
        this.sevenDaysTitle = sevenDaysTitle;
        this.sevenDaysYen = sevenDaysYen;
        this.subTitle = subTitle;
        this.terms = terms;
        this.title = title;
        this.title2 = title2;
        this.txtMyUnivasRegisterHelp = txtMyUnivasRegisterHelp;
        this.txtMyUnivasRegisterHelpPart1 = txtMyUnivasRegisterHelpPart1;
        this.viewMessage = viewMessage;
        this.viewRegisterHelp = viewRegisterHelp;
    }
}
