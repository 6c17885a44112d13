/*
 * Locates the layout's views by id, casts them to their declared types and passes them to
 * FragmentSearchResultBinding, with the header slot wrapped in a nested
 * LayoutHeaderActionBackBinding. The layout has no variables or observed fields, so its one dirty
 * flag is set by the constructor and cleared by executeBindings without any view being written.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight ids take slots 1 to 8 and slot 0 is the root, which gives the array size 9 used
        // below.
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.txt_result_count, 2);
        sViewsWithIds.put(R.id.btn_sort, 3);
        sViewsWithIds.put(R.id.btn_filter, 4);
        sViewsWithIds.put(R.id.btn_tab_archive_video, 5);
        sViewsWithIds.put(R.id.btn_tab_posted_video, 6);
        sViewsWithIds.put(R.id.pager_video_list, 7);
        sViewsWithIds.put(R.id.games_change_button, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order while slots follow the id table:
        // btnFilter comes first but reads bindings[4] because btn_filter was put at 4, and the
        // header reads slot 1, or gets null when that slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (bindings[1] != null) ? LayoutHeaderActionBackBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so every id is answered with true and the value is dropped.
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
        synchronized(this) {
            // The flags are read and zeroed under the lock that invalidateAll and
            // hasPendingBindings also take; afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
