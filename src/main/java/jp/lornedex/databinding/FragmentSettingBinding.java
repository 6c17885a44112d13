/*
 * Holds final references to every view with an id in a settings layout, 26 in all, plus one
 * bindable Boolean held in mSkipLogin. FragmentSettingBindingImpl finds the views and implements
 * the setter, and its binding pass turns the Boolean into the visibility of txtRegistration.
 * getSkipLogin reads the same field.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class FragmentSettingBinding extends ViewDataBinding {

    @NonNull
    public final AdManagerAdView adManagerAdView;

    @NonNull
    public final LinearLayout applicationForUseLayout;

    @NonNull
    public final TextView currentPlan;

    @NonNull
    public final TextView expire;

    @NonNull
    public final ImageView gamesChangeButton;

    @NonNull
    public final TextView labelExpire;

    /**
     * Typed as a plain View rather than a widget subclass, so only View methods are available on
     * it.
     */
    @NonNull
    public final View lineApplicationForUse;

    @NonNull
    public final TextView planSelectionButton;

    @NonNull
    public final TextView premiumButton;

    @NonNull
    public final TextView redeemButton;

    @NonNull
    public final TextView studentDescription;

    @NonNull
    public final TextView txtAppVersion;

    @NonNull
    public final TextView txtApplicationForUse;

    @NonNull
    public final TextView txtContactUs;

    @NonNull
    public final TextView txtEntityId;

    @NonNull
    public final TextView txtLicense;

    @NonNull
    public final TextView txtMyChannel;

    @NonNull
    public final TextView txtNotice;

    @NonNull
    public final TextView txtPlanCancel;

    @NonNull
    public final TextView txtPrivacy;

    @NonNull
    public final TextView txtRegistration;

    @NonNull
    public final TextView txtTempUserExpire;

    @NonNull
    public final TextView txtTerm;

    @NonNull
    public final TextView viewRegistInfoButton;

    @NonNull
    public final LinearLayout viewTempPay;

    @NonNull
    public final TextView viewUnivasWebsite;

    /**
     * Stays null until a value is set; a null is bound as false, which hides txtRegistration.
     */
    @Bindable
    protected Boolean mSkipLogin;

    /**
     * Views arrive in alphabetical field order while the subclass takes each argument from the
     * slot its id was given, so adding a view means keeping both this parameter list and that
     * mapping in step.
     */
    public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdManagerAdView adManagerAdView, LinearLayout applicationForUseLayout,
        TextView currentPlan, TextView expire, ImageView gamesChangeButton, TextView labelExpire,
        View lineApplicationForUse, TextView planSelectionButton, TextView premiumButton,
        TextView redeemButton, TextView studentDescription, TextView txtAppVersion,
        TextView txtApplicationForUse, TextView txtContactUs, TextView txtEntityId,
        TextView txtLicense, TextView txtMyChannel, TextView txtNotice, TextView txtPlanCancel,
        TextView txtPrivacy, TextView txtRegistration, TextView txtTempUserExpire,
        TextView txtTerm, TextView viewRegistInfoButton, LinearLayout viewTempPay,
        TextView viewUnivasWebsite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adManagerAdView = adManagerAdView;
        this.applicationForUseLayout = applicationForUseLayout;
        this.currentPlan = currentPlan;
        this.expire = expire;
        this.gamesChangeButton = gamesChangeButton;
        this.labelExpire = labelExpire;
        this.lineApplicationForUse = lineApplicationForUse;
        this.planSelectionButton = planSelectionButton;
        this.premiumButton = premiumButton;
        this.redeemButton = redeemButton;
        this.studentDescription = studentDescription;
        this.txtAppVersion = txtAppVersion;
        this.txtApplicationForUse = txtApplicationForUse;
        this.txtContactUs = txtContactUs;
        this.txtEntityId = txtEntityId;
        this.txtLicense = txtLicense;
        this.txtMyChannel = txtMyChannel;
        this.txtNotice = txtNotice;
        this.txtPlanCancel = txtPlanCancel;
        this.txtPrivacy = txtPrivacy;
        this.txtRegistration = txtRegistration;
        this.txtTempUserExpire = txtTempUserExpire;
        this.txtTerm = txtTerm;
        this.viewRegistInfoButton = viewRegistInfoButton;
        this.viewTempPay = viewTempPay;
        this.viewUnivasWebsite = viewUnivasWebsite;
    }

    /**
     * FragmentSettingBindingImpl stores the value in mSkipLogin, marks its flag dirty, notifies
     * observers and requests a rebind; setVariable with the skipLogin id also ends up here.
     */
    public abstract void setSkipLogin(@Nullable Boolean skipLogin);

    @Nullable
    public Boolean getSkipLogin() {
        // Returns whatever was last set, including null.
        return mSkipLogin;
    }
}
