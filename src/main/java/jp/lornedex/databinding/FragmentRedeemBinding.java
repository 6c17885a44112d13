/*
 * Abstract typed holder for a redeem screen, keeping a Button, a close ImageView and a
 * ProgressBar, each assigned once by the constructor.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRedeemBinding extends ViewDataBinding {

    @NonNull
    public final Button btnRedeem;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ProgressBar progress;

    public FragmentRedeemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnRedeem, ImageView closeButton, ProgressBar progress) {
        // The base constructor gets the component, root and local field count before the three
        // final view references are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRedeem = btnRedeem;
        this.closeButton = closeButton;
        this.progress = progress;
    }
}
