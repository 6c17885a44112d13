/*
 * Abstract binding for the video player layout that exposes fourteen views as public final fields.
 * These include the BrightcoveExoPlayerVideoView, its AspectRatioFrameLayout container, a SeekBar,
 * and several ImageViews and TextViews. The constructor stores each view once, after the
 * ViewDataBinding constructor has run, and ViewVideoPlayerBindingImpl supplies them by casting
 * entries of its bindings array.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public abstract class ViewVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar bcSeekBar;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView imgFullscreen;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView textDivided;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textGameTitle;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final AspectRatioFrameLayout videoContainer;

  /**
   * Typed as BrightcoveExoPlayerVideoView, so code that uses this field gets that class's API
   * without a cast.
   */
  @NonNull
  public final BrightcoveExoPlayerVideoView videoPlayer;

  /**
   * Parameters are in alphabetical field order. ViewVideoPlayerBindingImpl passes 0 for
   * _localFieldCount, which matches its onFieldChange always returning false.
   */
  public ViewVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar bcSeekBar, ConstraintLayout controllerContainer, ImageView emptyImage, ImageView imgFullscreen,
      ImageView imgMute, LinearLayout layoutDuration, ImageView pauseButton, ImageView playButton,
      TextView textDivided, TextView textDuration, TextView textGameTitle, TextView textProgress,
      AspectRatioFrameLayout videoContainer, BrightcoveExoPlayerVideoView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcSeekBar = bcSeekBar;
    this.controllerContainer = controllerContainer;
    this.emptyImage = emptyImage;
    this.imgFullscreen = imgFullscreen;
    this.imgMute = imgMute;
    this.layoutDuration = layoutDuration;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.textDivided = textDivided;
    this.textDuration = textDuration;
    this.textGameTitle = textGameTitle;
    this.textProgress = textProgress;
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
  }
}
