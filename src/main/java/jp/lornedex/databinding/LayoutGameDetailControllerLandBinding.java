/*
 * Abstract data binding for the landscape controller layout that exposes nine final views: two
 * SeekBars, four ImageViews and three TextViews. They are set once in the constructor, and the
 * class declares no variables or setters.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutGameDetailControllerLandBinding extends ViewDataBinding {
  public final SeekBar bcSeekBar;

  public final ImageView imgFullscreen;

  public final ImageView imgMute;

  public final ImageView imgPause;

  public final ImageView imgSpeed;

  public final SeekBar seekBarVolume;

  public final TextView textDivided;

  public final TextView textDuration;

  public final TextView textProgress;

  /**
   * A subclass supplies the views in this parameter order;
   * LayoutGameDetailControllerLandBindingImpl takes them from its id-indexed slots.
   */
  public LayoutGameDetailControllerLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar bcSeekBar, ImageView imgFullscreen, ImageView imgMute,
      ImageView imgPause, ImageView imgSpeed, SeekBar seekBarVolume, TextView textDivided,
      TextView textDuration, TextView textProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcSeekBar = bcSeekBar;
    this.imgFullscreen = imgFullscreen;
    this.imgMute = imgMute;
    this.imgPause = imgPause;
    this.imgSpeed = imgSpeed;
    this.seekBarVolume = seekBarVolume;
    this.textDivided = textDivided;
    this.textDuration = textDuration;
    this.textProgress = textProgress;
  }
}
