/*
 * Holds the icon of the favorites header row together with two variables, a selected state and a
 * title. The subclass setters store them in mIsSelected and mTitle and schedule a rebind, and the
 * getters return the stored values.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;

public abstract class ItemFavoriteHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Null until setIsSelected is called; the rebinding pass treats null like false.
   */
  protected Boolean mIsSelected;

  /**
   * Title text shown in the header; it stays null until setTitle is called.
   */
  protected String mTitle;

  public ItemFavoriteHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static ItemFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflation gets the default component (null unless one was set)
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_favorite_header, root, attachToRoot, component);
  }

  /**
   * Implementations store the value and mark only the selection part dirty, leaving the title
   * untouched.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
