/*
 * Holds typed references to the agreement screen's three buttons and its included header binding;
 * the subclass passes every view in through the constructor, and the fields are final after that.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAgreementBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnPrivacyPolicy;

    @NonNull
    public final Button btnTerm;

    @NonNull
    public final LayoutHomeHeaderBinding viewHeader;

    /**
     * Parameters are in alphabetical field order, not layout order, so the subclass must pass each
     * mapped view in exactly this position.
     */
    public ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAgree, Button btnPrivacyPolicy, Button btnTerm, LayoutHomeHeaderBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnTerm = btnTerm;
        this.viewHeader = viewHeader;
    }

}
