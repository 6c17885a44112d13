/*
 * Declares the typed view holder for the review dialog: a close image, two buttons and the layout
 * that wraps them. The constructor stores each one once, taking the views the concrete subclass
 * locates.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogOpenReviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button btnFeedback;

    @NonNull
    public final Button btnRate;

    @NonNull
    public final LinearLayout layoutReview;

    /**
     * Arguments are taken in alphabetical field order, from btnClose through layoutReview.
     */
    public DialogOpenReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnClose, Button btnFeedback, Button btnRate, LinearLayout layoutReview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnFeedback = btnFeedback;
        this.btnRate = btnRate;
        this.layoutReview = layoutReview;
    }
}
