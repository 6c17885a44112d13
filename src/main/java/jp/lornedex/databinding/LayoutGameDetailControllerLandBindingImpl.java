/*
 * Finds nine controls of the landscape controller layout by id and passes them to the parent
 * class, which stores them as fields. The layout has no variables and no binding expressions, so
 * the dirty-flag cycle only sets and clears a single full-rebind bit and never touches a view.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class LayoutGameDetailControllerLandBindingImpl extends LayoutGameDetailControllerLandBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each child id maps to its slot in the bindings array, with slot 0 kept for the root; these
     * numbers must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bc_seek_bar, 1);
        sViewsWithIds.put(R.id.img_pause, 2);
        sViewsWithIds.put(R.id.img_mute, 3);
        sViewsWithIds.put(R.id.seek_bar_volume, 4);
        sViewsWithIds.put(R.id.text_progress, 5);
        sViewsWithIds.put(R.id.text_divided, 6);
        sViewsWithIds.put(R.id.text_duration, 7);
        sViewsWithIds.put(R.id.img_speed, 8);
        sViewsWithIds.put(R.id.img_fullscreen, 9);
    }
    private final ConstraintLayout mboundView0;

    public LayoutGameDetailControllerLandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus nine controls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutGameDetailControllerLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so slot 9 becomes imgFullscreen and
        // slot 1 becomes bcSeekBar.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (SeekBar) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The children are located by id, so only the root's tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, since there is no variable bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored because the layout has no variables; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass: no view depends on data, and hasPendingBindings
        // becomes false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
