/*
 * Holds the image, play icon, detail text and seek time text of the game detail info row, inflated
 * from R.layout.item_game_detail_info. It declares no variables, so callers write to these views
 * themselves.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;

public abstract class ItemGameDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textSeekTime;

  /**
   * Receives the four views in the order image, play icon, detail text, seek time text, and stores
   * each in a final field that is not reassigned.
   */
  public ItemGameDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView playIcon, TextView textDetail, TextView textSeekTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.playIcon = playIcon;
    this.textDetail = textDetail;
    this.textSeekTime = textSeekTime;
  }

  @NonNull
  public static ItemGameDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflation gets the default component (null unless one was set)
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload calls this, passing DataBindingUtil's default component, and
   * returns the binding for the inflated row.
   */
  @NonNull
  @Deprecated
  public static ItemGameDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_detail_info, root, attachToRoot, component);
  }
}
