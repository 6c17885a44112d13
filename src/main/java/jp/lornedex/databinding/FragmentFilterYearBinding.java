/*
 * Holds a header binding, an ad view and seven TextViews: txtAll plus txtYear0 through txtYear5.
 * The constructor stores each argument in its same-named field. Seven same-typed TextView
 * parameters sit side by side, so their order must match the subclass's casts. For example, the
 * third TextView argument lands in txtYear1.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class FragmentFilterYearBinding extends ViewDataBinding {

    @NonNull
    public final AdManagerAdView adManagerAdView;

    @NonNull
    public final TextView txtAll;

    @NonNull
    public final TextView txtYear0;

    @NonNull
    public final TextView txtYear1;

    @NonNull
    public final TextView txtYear2;

    @NonNull
    public final TextView txtYear3;

    @NonNull
    public final TextView txtYear4;

    @NonNull
    public final TextView txtYear5;

    @NonNull
    public final LayoutHeaderActionBackBinding viewHeader;

    public FragmentFilterYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdManagerAdView adManagerAdView, TextView txtAll, TextView txtYear0, TextView txtYear1,
        TextView txtYear2, TextView txtYear3, TextView txtYear4, TextView txtYear5,
        LayoutHeaderActionBackBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adManagerAdView = adManagerAdView;
        this.txtAll = txtAll;
        this.txtYear0 = txtYear0;
        this.txtYear1 = txtYear1;
        this.txtYear2 = txtYear2;
        this.txtYear3 = txtYear3;
        this.txtYear4 = txtYear4;
        this.txtYear5 = txtYear5;
        this.viewHeader = viewHeader;
    }
}
