/*
 * Fills FragmentMultiView1Binding's fields from a view tree whose root is the player container and
 * whose four children are players. It declares no variables and observes no fields. The
 * constructor maps views into a five-slot array, records itself on the root and marks itself
 * dirty. executeBindings only clears that mark, so rebinding never alters a view.
 */
package jp.lornedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.lornedex.R;

public class FragmentMultiView1BindingImpl extends FragmentMultiView1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the four players are given slots 1 to 4; the root takes slot 0 and has no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.video_container2, 2);
        sViewsWithIds.put(R.id.video_container3, 3);
        sViewsWithIds.put(R.id.video_container4, 4);
    }

    public FragmentMultiView1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root plus the four player ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMultiView1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so playersContainer is the root view itself; the leading 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[1]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[2]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[3]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[4]
            );
        // Clears the root's tag once mapBindings has read it, then records this binding on the
        // root so it can be found from the view.
        this.playersContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work, since hasPendingBindings only tests
                // against zero.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; the flag starts with every bit set, so work is
            // pending until this first runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
