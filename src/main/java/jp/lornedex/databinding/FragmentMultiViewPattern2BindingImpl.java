/*
 * Builds the binding for the guideline-based four-player layout. sViewsWithIds assigns slots 1 and
 * 2 to the two guidelines and 3 to 6 to the player views, mapBindings fills a 7-slot array with
 * the root container in slot 0, and the private constructor casts each slot to its field type.
 * With no variables or observed fields, setVariable ignores its arguments, onFieldChange returns
 * false and executeBindings only resets the dirty flags.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentMultiViewPattern2BindingImpl extends FragmentMultiViewPattern2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_ver, 1);
        sViewsWithIds.put(R.id.guideline_hor, 2);
        sViewsWithIds.put(R.id.video_container, 3);
        sViewsWithIds.put(R.id.video_container2, 4);
        sViewsWithIds.put(R.id.video_container3, 5);
        sViewsWithIds.put(R.id.video_container4, 6);
    }

    public FragmentMultiViewPattern2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slot 0 for the root container plus the six listed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMultiViewPattern2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so guidelineHor takes slot 2 and
        // guidelineVer slot 1, the reverse of the table's order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[3]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[4]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[5]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[6]
            );
        // The root container is the one looked-up view without an id entry; its tag is cleared
        // after lookup.
        this.playersContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the single invalidate bit; it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
            // Nothing depends on data, so resetting the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
