/*
 * Binds the ad footer layout: the constructor takes the root LinearLayout from slot 0 and the
 * AdManagerAdView from slot 1, clears both their tags and schedules a bind. State lives in
 * mDirtyFlags: invalidateAll sets bit 0x1 and requests a rebind, and executeBindings reads and
 * clears the flags under the same lock, then hides the ad view when that bit was set.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public class LayoutViewAdFooterBindingImpl extends LayoutViewAdFooterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutViewAdFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutViewAdFooterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AdManagerAdView) bindings[1]);
    // sViewsWithIds is null, so mapBindings can only locate these views by their tags; both tags
    // are cleared once the views are captured.
    this.adManagerAdView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must run after both view fields are set, because the bind it schedules calls setVisibility
    // on adManagerAdView.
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
      // Copying and zeroing under the lock means an invalidateAll that arrives after this point
      // sets the bit again and triggers another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Bit 0x1 is set only by the initial value and by invalidateAll, so the ad view becomes GONE
    // on the first bind and on every full rebind.
    if ((dirtyFlags & 0x1L) != 0) {
      this.adManagerAdView.setVisibility(View.GONE);
    }
  }

  static {
    sIncludes = null;
    // Both are null: there are no included layouts and no views found by id.
    sViewsWithIds = null;
  }

}
