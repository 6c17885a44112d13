/*
 * Binds a sheet layout to its base type's fields. The layout holds a close image, six rows that
 * each pair a LinearLayout container with a name text and a divider view, and two buttons at the
 * bottom. The public constructor fills a 22-slot array from the view tree using the static id
 * table. The private constructor casts every slot and schedules a first rebind. A lock-guarded
 * dirty-flag word tracks whether that rebind is still owed.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentBottomSheetSearchFilterBindingImpl extends FragmentBottomSheetSearchFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids come in row groups of container, text and divider, starting at slot 2. For example,
        // view_university is 2, txt_university_name 3 and view_line_1 4, down to view_line_6 at
        // 19. The two buttons follow at 20 and 21.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.view_university, 2);
        sViewsWithIds.put(R.id.txt_university_name, 3);
        sViewsWithIds.put(R.id.view_line_1, 4);
        sViewsWithIds.put(R.id.view_competition, 5);
        sViewsWithIds.put(R.id.txt_competition_name, 6);
        sViewsWithIds.put(R.id.view_line_2, 7);
        sViewsWithIds.put(R.id.view_year, 8);
        sViewsWithIds.put(R.id.txt_year, 9);
        sViewsWithIds.put(R.id.view_line_3, 10);
        sViewsWithIds.put(R.id.view_tournament, 11);
        sViewsWithIds.put(R.id.txt_tournament_name, 12);
        sViewsWithIds.put(R.id.view_line_4, 13);
        sViewsWithIds.put(R.id.view_video_type, 14);
        sViewsWithIds.put(R.id.txt_video_type, 15);
        sViewsWithIds.put(R.id.view_line_5, 16);
        sViewsWithIds.put(R.id.view_premium, 17);
        sViewsWithIds.put(R.id.txt_premium, 18);
        sViewsWithIds.put(R.id.view_line_6, 19);
        sViewsWithIds.put(R.id.btn_clear_all_condition, 20);
        sViewsWithIds.put(R.id.btn_do_filter, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBottomSheetSearchFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 22 slots: the root at 0 plus the 21 ids at 1 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetSearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's parameter order, so slots are read out of order.
        // 20 (btn_clear_all_condition) comes first, then 1 (btn_close) and 21 (btn_do_filter),
        // with the row containers last. Each of slots 1 to 21 is read once. Swapping two
        // LinearLayout or two View casts would still compile but fill the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the single bit in the mapping below. Replacing the all-ones
                // initial value with it keeps a rebind pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed an invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as handled and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base class was given 0, so false is always
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock invalidateAll uses, so a concurrent
        // invalidation is never overwritten.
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
