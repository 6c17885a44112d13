/*
 * Holds an ad view, two TextViews and viewHeader. viewHeader is not a view but the binding of an
 * included header layout, so its inner views are reached through viewHeader's own fields. The
 * constructor stores all four unchanged.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class FragmentFilterPremiumBinding extends ViewDataBinding {

    @NonNull
    public final AdManagerAdView adManagerAdView;

    @NonNull
    public final TextView txtAll;

    @NonNull
    public final TextView txtMultiAngle;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentFilterPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdManagerAdView adManagerAdView, TextView txtAll, TextView txtMultiAngle,
        LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adManagerAdView = adManagerAdView;
        this.txtAll = txtAll;
        this.txtMultiAngle = txtMultiAngle;
        this.viewHeader = viewHeader;
    }
}
