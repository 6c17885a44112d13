/*
 * Shows the header title in its text view and dims the whole row when it is not selected. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * updates only the views whose bits are set: 0x1 for isSelected, 0x2 for title and 0x4 for a full
 * invalidation.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class ItemFavoriteHeaderBindingImpl extends ItemFavoriteHeaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon has an id without a binding. Slot 1 holds the bound title view and slot 0
        // holds the root.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Accepts BR.isSelected and BR.title, casting the value to Boolean or String, and returns
     * false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (jp.lornedex.BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (jp.lornedex.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemFavoriteHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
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
                // 0x4 lies inside both the 0x5 and the 0x6 masks, so a full invalidation refreshes
                // both the alpha and the title.
                mDirtyFlags = 0x4L;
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

    /**
     * Stores the value before raising bit 0x1, so the pass it triggers reads the new state.
     */
    public void setIsSelected(@Nullable java.lang.Boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.isSelected);
        super.requestRebind();
    }
    /**
     * Follows the same order as setIsSelected: the value first, then bit 0x2, so executeBindings
     * reads the new title.
     */
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(jp.lornedex.BR.title);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String title = mTitle;
        float isSelectedAlpha = 0f;
        boolean isSelectedSafeUnbox = false;

        // Runs when isSelected changed or everything is invalid. safeUnbox turns null into false,
        // so null gives alpha 0.7 and Boolean.TRUE gives 1.0.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(isSelected)
                isSelectedSafeUnbox = ViewDataBinding.safeUnbox(isSelected);
            // Bits 0x8 and 0x10 mark the false and true branches in this local copy only, and
            // nothing later reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(isSelectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read safeUnbox(isSelected) ? 1.0f : 0.7f
                isSelectedAlpha = (isSelectedSafeUnbox) ? (1.0f) : (0.7f);
        }
        // Dirty specific checks
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // Setting the alpha on the root ConstraintLayout fades the whole header, icon
                // included.
                this.mboundView0.setAlpha(isSelectedAlpha);
            }
        }
        // A title change alone skips the alpha work above, and a selection change alone leaves the
        // text untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
