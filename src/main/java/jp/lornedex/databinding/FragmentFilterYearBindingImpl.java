/*
 * Binds a LinearLayout root to the header, seven TextViews and an ad view of
 * FragmentFilterYearBinding. mapBindings fills ten slots, one for the root and nine for the ids in
 * sViewsWithIds. The private constructor casts each slot into the base fields, wraps the header in
 * its own binding, records this binding on the root and schedules a first rebind. No variables
 * exist, so executeBindings only clears the single dirty bit.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentFilterYearBindingImpl extends FragmentFilterYearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 8 hold txt_year_0 to txt_year_5, so year n sits at slot n + 3. For example,
        // txt_year_4 is at 7. The ad view takes 9, which is why the array has 10 slots counting
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.txt_all, 2);
        sViewsWithIds.put(R.id.txt_year_0, 3);
        sViewsWithIds.put(R.id.txt_year_1, 4);
        sViewsWithIds.put(R.id.txt_year_2, 5);
        sViewsWithIds.put(R.id.txt_year_3, 6);
        sViewsWithIds.put(R.id.txt_year_4, 7);
        sViewsWithIds.put(R.id.txt_year_5, 8);
        sViewsWithIds.put(R.id.ad_manager_ad_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFilterYearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFilterYearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and parameter order agree for the TextViews, 2 to 8. The ad view comes first as
        // bindings[9], and the header from slot 1 goes last. A missing view_header gives a null
        // viewHeader.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (bindings[1] != null) ? LayoutHeaderActionBackBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 marks the single flag; requestRebind then arranges for
                // executeBindings to run and clear it.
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
