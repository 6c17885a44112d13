/*
 * Abstract binding for the ad footer layout that exposes its AdManagerAdView as a final field and
 * offers static inflate methods. The three-argument form forwards to the four-argument one with
 * the default DataBindingComponent, and that form inflates layout_view_ad_footer through
 * ViewDataBinding.inflateInternal.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import jp.lornedex.R;

public abstract class LayoutViewAdFooterBinding extends ViewDataBinding {
  @NonNull
  public final AdManagerAdView adManagerAdView;

  public LayoutViewAdFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdManagerAdView adManagerAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the subclass passes in the view it found in slot 1 of its bindings array.
    this.adManagerAdView = adManagerAdView;
  }

  @NonNull
  public static LayoutViewAdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case LayoutInflater does not attach the inflated view, whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewAdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding type asked for. The result holds only while
    // layout_view_ad_footer resolves to this binding class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_view_ad_footer, root, attachToRoot, component);
  }
}
