/*
 * Gives access to the play icon, seek time text and detail text of the game detail about row,
 * inflated from R.layout.item_game_detail_about. It declares no variables, so callers set these
 * views directly.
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

public abstract class ItemGameDetailAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textSeekTime;

  /**
   * Views come in the order play icon, detail text, seek time text. Each is kept in a final field,
   * so the references stay fixed after construction.
   */
  public ItemGameDetailAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playIcon, TextView textDetail, TextView textSeekTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.textDetail = textDetail;
    this.textSeekTime = textSeekTime;
  }

  @NonNull
  public static ItemGameDetailAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflation gets the default component (null unless one was set)
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload calls this with the default component and returns its result
   * unchanged.
   */
  @NonNull
  @Deprecated
  public static ItemGameDetailAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_detail_about, root, attachToRoot, component);
  }
}
