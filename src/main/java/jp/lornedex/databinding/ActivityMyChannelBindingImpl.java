/*
 * Binds the my-channel screen's layout, whose views are found by id rather than through variables.
 * A static table gives each id a slot in the array that mapBindings fills, with slot 0 for the
 * root. The private constructor passes the slots to the superclass in its parameter order and
 * wraps the included header in its own binding. Dirty state is one bit: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it. There are no
 * bound expressions, so clearing that bit is all a rebind does.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class ActivityMyChannelBindingImpl extends ActivityMyChannelBinding  {

    /**
     * Null because no include is resolved through a layout table; the header at slot 1 is bound
     * from its own view in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its index in the bindings array. The order of the puts
        // does not matter, but the slot numbers must stay below the array size passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.txt_university_favorite_title, 2);
        sViewsWithIds.put(R.id.view_university_favorite_divide, 3);
        sViewsWithIds.put(R.id.txt_university_favorite_1, 4);
        sViewsWithIds.put(R.id.txt_university_favorite_2, 5);
        sViewsWithIds.put(R.id.txt_university_favorite_3, 6);
        sViewsWithIds.put(R.id.btn_select_university_favorite, 7);
        sViewsWithIds.put(R.id.txt_competition_favorite_title, 8);
        sViewsWithIds.put(R.id.view_competition_favorite_divide, 9);
        sViewsWithIds.put(R.id.txt_competition_favorite_1, 10);
        sViewsWithIds.put(R.id.txt_competition_favorite_2, 11);
        sViewsWithIds.put(R.id.txt_competition_favorite_3, 12);
        sViewsWithIds.put(R.id.btn_select_competition_favorite, 13);
        sViewsWithIds.put(R.id.btn_go_next, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMyChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is slot 0 for the root plus slots 1 to 14 from the table; a new id needs a new slot
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMyChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count, since nothing observable is watched. Arguments follow the
        // superclass parameter order, not slot order: the first is slot 14 (btn_go_next) and the
        // last is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (bindings[1] != null) ? LayoutHeaderActionBackBinding.bind((android.view.View) bindings[1]) : null
            , (android.view.View) bindings[3]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and setRootTag then stores this
        // binding on the root so the binding can later be got back from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so invalidateAll leaves exactly one pending bit and
                // requestRebind schedules executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a half-done
            // update is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and true is returned whatever
        // the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, so an invalidateAll that runs
        // afterwards sets its bit again and schedules a new pass.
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
