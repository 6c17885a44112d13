/*
 * Gives access to the name text view of the competition list row and inflates that row from
 * R.layout.item_competition_list. It has no variables, so callers set text on txtName directly.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;

public abstract class ItemCompetitionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtName;

  /**
   * The text view arrives already found by the subclass and is not replaced afterwards.
   */
  public ItemCompetitionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtName = txtName;
  }

  @NonNull
  public static ItemCompetitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflation gets the default component (null unless one was set)
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload calls this with DataBindingUtil's default component, and both
   * return the binding for the inflated row.
   */
  @NonNull
  @Deprecated
  public static ItemCompetitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_competition_list, root, attachToRoot, component);
  }
}
