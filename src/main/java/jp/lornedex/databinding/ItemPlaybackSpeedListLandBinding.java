/*
 * Declares the binding for the landscape playback-speed row: it holds the PlaybackSpeed the row
 * shows and inflates item_playback_speed_list_land. The concrete subclass supplies
 * setPlaybackSpeed, which stores the value and schedules the rebind that writes its title.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.PlaybackSpeed;

/**
 * Base binding for item_playback_speed_list_land: one playback speed, shown as its title.
 */
public abstract class ItemPlaybackSpeedListLandBinding extends ViewDataBinding {
  @Bindable
  protected PlaybackSpeed mPlaybackSpeed;

  /**
   * _localFieldCount is the number of observable fields watched;
   * ItemPlaybackSpeedListLandBindingImpl passes 0.
   */
  public ItemPlaybackSpeedListLandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPlaybackSpeed(@Nullable PlaybackSpeed playbackSpeed);

  @Nullable
  public PlaybackSpeed getPlaybackSpeed() {
    // The last value given to setPlaybackSpeed, null until one is set.
    return mPlaybackSpeed;
  }

  @NonNull
  public static ItemPlaybackSpeedListLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingComponent is set as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaybackSpeedListLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_playback_speed_list_land, root, attachToRoot, component);
  }
}
