/*
 * Keeps one TextView in step with a PlaybackSpeed's title. setPlaybackSpeed stores the value, sets
 * dirty bit 0x1, notifies listeners and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the bits under the object's lock and, if either was set, hands
 * the title to the text view.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.BR;
import jp.lornedex.remote.model.response.PlaybackSpeed;

public class ItemPlaybackSpeedListBindingImpl extends ItemPlaybackSpeedListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemPlaybackSpeedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root layout, index 1 the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPlaybackSpeedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; both bits pass the 0x3
                // test, so the bind is the same.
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
        // Only BR.playbackSpeed is accepted; any other id returns false and changes nothing. The
        // cast throws if the value is not a PlaybackSpeed.
        if (BR.playbackSpeed == variableId) {
            setPlaybackSpeed((PlaybackSpeed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaybackSpeed(@Nullable PlaybackSpeed playbackSpeed) {
        this.mPlaybackSpeed = playbackSpeed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playbackSpeed);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setPlaybackSpeed made during this
            // bind sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaybackSpeed playbackSpeed = mPlaybackSpeed;
        String playbackSpeedTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null playbackSpeed leaves the title null, which empties the text view.
                // Example: a speed titled 1.5x gives flags 0x1, 0x1 & 0x3 is non-zero, and the
                // view shows 1.5x.
                if (playbackSpeed != null) {
                    // read playbackSpeed.title
                    playbackSpeedTitle = playbackSpeed.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, playbackSpeedTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playbackSpeed
        flag 1 (0x2L): null
    flag mapping end*/
}
