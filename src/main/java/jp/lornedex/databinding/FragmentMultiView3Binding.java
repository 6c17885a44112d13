/*
 * Stores references to one ConstraintLayout and four VideoPlayerView views, which the data binding
 * runtime fills from an inflated layout. No variables are declared, and the constructor does
 * nothing but store the views.
 */
package jp.lornedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.ui.gamedetail.VideoPlayerView;

public abstract class FragmentMultiView3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout playersContainer;

  @NonNull
  public final VideoPlayerView videoContainer;

  @NonNull
  public final VideoPlayerView videoContainer2;

  @NonNull
  public final VideoPlayerView videoContainer3;

  @NonNull
  public final VideoPlayerView videoContainer4;

  /**
   * The views are passed in a fixed order; the four players share one type, so swapping any two
   * would compile silently.
   */
  public FragmentMultiView3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout playersContainer, VideoPlayerView videoContainer,
      VideoPlayerView videoContainer2, VideoPlayerView videoContainer3,
      VideoPlayerView videoContainer4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playersContainer = playersContainer;
    this.videoContainer = videoContainer;
    this.videoContainer2 = videoContainer2;
    this.videoContainer3 = videoContainer3;
    this.videoContainer4 = videoContainer4;
  }
}
