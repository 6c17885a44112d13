/*
 * Holds final references to one layout's AdManagerAdView, FragmentContainerView and two
 * LinearLayouts, so screen code can reach them without lookups by id. FragmentSearchBindingImpl
 * finds the views in the inflated tree and passes them in through the constructor.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class FragmentSearchBinding extends ViewDataBinding {

    @NonNull
    public final AdManagerAdView adManagerAdView;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final LinearLayout viewCompetition;

    @NonNull
    public final LinearLayout viewUniversity;

    public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdManagerAdView adManagerAdView, FragmentContainerView container,
        LinearLayout viewCompetition, LinearLayout viewUniversity) {
        // The base class gets the root view and local field count before any view is stored; the
        // subclass passes 0 because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.adManagerAdView = adManagerAdView;
        this.container = container;
        this.viewCompetition = viewCompetition;
        this.viewUniversity = viewUniversity;
    }
}
