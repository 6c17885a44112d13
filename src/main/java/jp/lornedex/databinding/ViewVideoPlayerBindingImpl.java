/*
 * Binds the video player layout: the constructor fills a 15-slot bindings array from the view
 * tree, casts twelve id-registered slots and two tagged icons into the fields of
 * ViewVideoPlayerBinding, keeps the root ConstraintLayout from slot 0 and schedules a bind.
 * invalidateAll sets bit 0x1 of mDirtyFlags and requests a rebind. executeBindings reads and
 * clears the flags under the same lock and, when that bit was set, passes the fullscreen and mute
 * icons to BindingAdapters.increaseTouch with 20.0F. hasPendingBindings reports whether any flag
 * bit is still set.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import jp.lornedex.R;
import jp.lornedex.utill.BindingAdapters;

public class ViewVideoPlayerBindingImpl extends ViewVideoPlayerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: slot 0 is the root; slots 1 and 2 hold the mute and fullscreen icons, which
    // have no entry in sViewsWithIds and are found by their tags; slots 3 to 14 come from the ids
    // in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private ViewVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts go by slot, but arguments go by the superclass's alphabetical order. For example, slot
    // 8, registered for R.id.bc_seek_bar, becomes the first view argument, bcSeekBar, and slot 1
    // becomes imgMute, the fifth.
    super(bindingComponent, root, 0, (SeekBar) bindings[8], (ConstraintLayout) bindings[5], (ImageView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[9], (ImageView) bindings[6], (ImageView) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[10], (AspectRatioFrameLayout) bindings[3], (BrightcoveExoPlayerVideoView) bindings[4]);
    this.imgFullscreen.setTag(null);
    // The two icons were located by tag, so their tags are cleared once the views are captured.
    this.imgMute.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, because the bind it schedules uses imgFullscreen and imgMute.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
          return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means an invalidateAll that arrives afterwards sets
      // the bit again rather than being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Bit 0x1 is set only by the initial -1L and by invalidateAll, so these calls happen on the
      // first bind and after each full invalidation.
      BindingAdapters.increaseTouch(this.imgFullscreen, 20.0F);
      BindingAdapters.increaseTouch(this.imgMute, 20.0F);
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_container, 3);
    sViewsWithIds.put(R.id.videoPlayer, 4);
    sViewsWithIds.put(R.id.controller_container, 5);
    sViewsWithIds.put(R.id.pause_button, 6);
    sViewsWithIds.put(R.id.play_button, 7);
    sViewsWithIds.put(R.id.bc_seek_bar, 8);
    sViewsWithIds.put(R.id.layout_duration, 9);
    sViewsWithIds.put(R.id.text_progress, 10);
    sViewsWithIds.put(R.id.text_divided, 11);
    sViewsWithIds.put(R.id.text_duration, 12);
    sViewsWithIds.put(R.id.text_game_title, 13);
    // Slots 1 and 2 are left out here; changing any number requires changing the matching cast in
    // the constructor.
    sViewsWithIds.put(R.id.empty_image, 14);
  }

}
