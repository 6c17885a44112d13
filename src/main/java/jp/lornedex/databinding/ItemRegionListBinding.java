/*
 * Declares the binding for item_region_list: a row that exposes its name TextView as txtName and
 * has no bound variables, so callers write the text themselves. The three-argument inflate passes
 * the default DataBindingComponent to the four-argument form, which inflates the layout by its
 * resource id.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

/**
 * A row with a single name text view, used for regions and prefectures. The text is set from code.
 */
public abstract class ItemRegionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtName;

  public ItemRegionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtName = txtName;
  }

  @NonNull
  public static ItemRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_region_list, root, attachToRoot, component);
  }
}
