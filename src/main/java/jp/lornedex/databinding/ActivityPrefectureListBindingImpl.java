/*
 * Binds the prefecture-list layout. Eight ids map to slots 1 to 8 of a nine-slot array, and slot 0
 * is the CoordinatorLayout root. The constructor reorders the slots into the superclass parameter
 * order and wraps the header. One dirty bit tracks pending work, and a rebind only clears it,
 * because the layout has no variables.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class ActivityPrefectureListBindingImpl extends ActivityPrefectureListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in the order the ids are listed; the constructor's argument list
        // refers to these numbers.
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.view_arrow_back, 2);
        sViewsWithIds.put(R.id.txt_region_name, 3);
        sViewsWithIds.put(R.id.rcv_prefecture_list, 4);
        sViewsWithIds.put(R.id.view_bottom_sheet, 5);
        sViewsWithIds.put(R.id.rcv_selected_favorite_university, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_select, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPrefectureListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers root slot 0 plus id slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPrefectureListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to match the superclass parameters. For example, btnCancel comes first from
        // slot 7, btnSelect from slot 8, then the RecyclerViews from slots 4 and 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (bindings[1] != null) ? LayoutHeaderActionBackBinding.bind((android.view.View) bindings[1]) : null
            );
        // The root is cast to CoordinatorLayout, so the layout's root must be that type or the
        // cast fails.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the whole flag set, which makes it both the invalidate value and the only
                // pending state.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id gets true and no field changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reset under the lock; nothing is read from the snapshot, since no view takes a bound
        // value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    //end
}
