/*
 * Builds the binding for the four-player layout. The static sViewsWithIds table gives each player
 * view its slot, mapBindings fills a 5-slot array, and the private constructor casts slot 0 to the
 * players container and slots 1 to 4 to the player views. No variables or observed fields exist,
 * so setVariable ignores its arguments, onFieldChange returns false, and executeBindings only
 * clears the dirty flags.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentMultiViewPattern1BindingImpl extends FragmentMultiViewPattern1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.video_container2, 2);
        sViewsWithIds.put(R.id.video_container3, 3);
        sViewsWithIds.put(R.id.video_container4, 4);
    }

    public FragmentMultiViewPattern1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size: slot 0 for the root container plus four player slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMultiViewPattern1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[1]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[2]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[3]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[4]
            );
        // The container has no id entry in sViewsWithIds; its tag is cleared once lookup is done.
        this.playersContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this class's only invalidate bit; with nothing to bind, it just makes
                // hasPendingBindings report true until executeBindings runs.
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
            // Clearing the flags is the whole bind pass, since no view value here depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
