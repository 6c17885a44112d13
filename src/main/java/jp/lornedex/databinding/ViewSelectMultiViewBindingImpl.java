/*
 * Binds the multi-view selection layout: it finds five views through R.id lookups and the root
 * ConstraintLayout at slot 0, hands the five to ViewSelectMultiViewBinding and schedules a bind.
 * mDirtyFlags is the only state: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings just clears it, so a bind updates no view.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.lornedex.R;

public class ViewSelectMultiViewBindingImpl extends ViewSelectMultiViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewSelectMultiViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 is the root, and slots 1 to 5 come from the ids registered in the static
    // block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ViewSelectMultiViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass's alphabetical parameter order, not slot order. For example,
    // slot 2 (R.id.message) is the fourth view argument, message, while slot 3 (R.id.current_live)
    // is the second, currentLive.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[2], (ImageView) bindings[5]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called as the last step of construction, after mboundView0 is set.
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
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the slot that mapBindings writes that view into; changing one requires
    // changing the matching cast in the constructor.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.current_live, 3);
    sViewsWithIds.put(R.id.live_list, 4);
    sViewsWithIds.put(R.id.selected_live_button, 5);
  }

}
