/*
 * Connects the inflated plan selection layout to the typed fields of FragmentPlanSelectionBinding.
 * A static table assigns 45 view ids to slots 1 to 45. The public constructor has mapBindings fill
 * a 46-entry array from the root, and the private constructor passes each slot, cast to its widget
 * type, to the superclass. Unlike layouts with included sub-bindings, every slot here is a plain
 * view. A single dirty bit under this object's lock records whether a rebind is pending;
 * invalidateAll sets it and executeBindings clears it, and no view is ever written during a
 * rebind.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentPlanSelectionBindingImpl extends FragmentPlanSelectionBinding  {

    /**
     * No include table is needed, since none of the mapped views is bound as a nested layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot index; the guidelines take slots 1 and 2 and the progress bar the last
     * slot, 45, with slot 0 reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 1);
        sViewsWithIds.put(R.id.guideline_2, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.title_2, 5);
        sViewsWithIds.put(R.id.sub_title, 6);
        sViewsWithIds.put(R.id.about_button, 7);
        sViewsWithIds.put(R.id.view_message, 8);
        sViewsWithIds.put(R.id.message, 9);
        sViewsWithIds.put(R.id.payment_message, 10);
        sViewsWithIds.put(R.id.feature_layout, 11);
        sViewsWithIds.put(R.id.feature_1, 12);
        sViewsWithIds.put(R.id.feature_2, 13);
        sViewsWithIds.put(R.id.feature_3, 14);
        sViewsWithIds.put(R.id.feature_4, 15);
        sViewsWithIds.put(R.id.feature_5, 16);
        sViewsWithIds.put(R.id.premium_card, 17);
        sViewsWithIds.put(R.id.premium_title, 18);
        sViewsWithIds.put(R.id.premium_price_layout, 19);
        sViewsWithIds.put(R.id.premium_price, 20);
        sViewsWithIds.put(R.id.premium_yen, 21);
        sViewsWithIds.put(R.id.premium_month, 22);
        sViewsWithIds.put(R.id.premium_purchase_button, 23);
        sViewsWithIds.put(R.id.seven_days_layout, 24);
        sViewsWithIds.put(R.id.seven_days_title, 25);
        sViewsWithIds.put(R.id.seven_days_message, 26);
        sViewsWithIds.put(R.id.seven_days_price_layout, 27);
        sViewsWithIds.put(R.id.seven_days_price, 28);
        sViewsWithIds.put(R.id.seven_days_yen, 29);
        sViewsWithIds.put(R.id.seven_days_purchase_button, 30);
        sViewsWithIds.put(R.id.one_day_layout, 31);
        sViewsWithIds.put(R.id.one_day_title, 32);
        sViewsWithIds.put(R.id.one_day_message, 33);
        sViewsWithIds.put(R.id.one_day_price_layout, 34);
        sViewsWithIds.put(R.id.one_day_price, 35);
        sViewsWithIds.put(R.id.one_day_yen, 36);
        sViewsWithIds.put(R.id.one_day_purchase_button, 37);
        sViewsWithIds.put(R.id.view_register_help, 38);
        sViewsWithIds.put(R.id.my_univas, 39);
        sViewsWithIds.put(R.id.txt_my_univas_register_help, 40);
        sViewsWithIds.put(R.id.txt_my_univas_register_help_part_1, 41);
        sViewsWithIds.put(R.id.restore, 42);
        sViewsWithIds.put(R.id.terms, 43);
        sViewsWithIds.put(R.id.privacy_policy, 44);
        sViewsWithIds.put(R.id.progress, 45);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentPlanSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 covers the root slot plus 45 id slots; the highest index written is 45, for the
        // progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentPlanSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order, so slot 7 is
        // passed first and slot 38 last; moving a cast would bind the wrong view or fail at
        // runtime. No slot is null-checked, so an id missing from the inflated layout leaves its
        // field null instead of raising an error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ProgressBar) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            );
        // Slot 0 is the root FrameLayout; its tag is cleared, then setRootTag records this binding
        // on the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Writes 1, the single flag bit, under the lock shared with executeBindings, then asks the
     * base class to schedule a rebind. The call at the end of the constructor is what makes the
     * first rebind happen.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean invalidateAll ran since the last executeBindings; the lock gives a
     * consistent read of the 64-bit word.
     */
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
     * There are no variable fields, so every id is reported as set and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The superclass got a local field count of 0, so nothing is observed and this returns false
     * for every call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Flags are read and zeroed together under the lock, so an invalidateAll that arrives later
     * re-marks the binding instead of being cleared by this call.
     */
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
