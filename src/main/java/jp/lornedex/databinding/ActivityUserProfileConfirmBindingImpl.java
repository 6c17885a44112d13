/*
 * Builds the profile-confirmation binding from an inflated view tree. A static table maps each
 * view id to a slot, mapBindings fills an array of those slots, and the private constructor casts
 * each slot and passes it to the parent in the parent's parameter order. No variables or
 * observable fields are bound, so the rebind cycle only tracks a dirty flag: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class ActivityUserProfileConfirmBindingImpl extends ActivityUserProfileConfirmBinding  {

    /**
     * Left null because the header is not handled through the included-layout table; its slot is
     * turned into a nested binding by LayoutHomeHeaderBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root LinearLayout, which has no entry
        // here; 23 ids plus the root give the array size of 24 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.btn_edit_profile, 2);
        sViewsWithIds.put(R.id.txt_last_name, 3);
        sViewsWithIds.put(R.id.txt_first_name, 4);
        sViewsWithIds.put(R.id.txt_last_name_kana, 5);
        sViewsWithIds.put(R.id.txt_first_name_kana, 6);
        sViewsWithIds.put(R.id.txt_gender, 7);
        sViewsWithIds.put(R.id.txt_mail, 8);
        sViewsWithIds.put(R.id.txt_birthday_year, 9);
        sViewsWithIds.put(R.id.txt_birthday_month, 10);
        sViewsWithIds.put(R.id.txt_birthday_day, 11);
        sViewsWithIds.put(R.id.btn_edit_favorite, 12);
        sViewsWithIds.put(R.id.txt_university_favorite_title, 13);
        sViewsWithIds.put(R.id.view_university_favorite_divide, 14);
        sViewsWithIds.put(R.id.txt_university_favorite_1, 15);
        sViewsWithIds.put(R.id.txt_university_favorite_2, 16);
        sViewsWithIds.put(R.id.txt_university_favorite_3, 17);
        sViewsWithIds.put(R.id.txt_competition_favorite_title, 18);
        sViewsWithIds.put(R.id.view_competition_favorite_divide, 19);
        sViewsWithIds.put(R.id.txt_competition_favorite_1, 20);
        sViewsWithIds.put(R.id.txt_competition_favorite_2, 21);
        sViewsWithIds.put(R.id.txt_competition_favorite_3, 22);
        sViewsWithIds.put(R.id.btn_go_next, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and places each view found under a listed id into its
     * slot of a 24-element array, which the private constructor then reads.
     */
    public ActivityUserProfileConfirmBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks the slot whose id matches the parent parameter at that position:
     * bindings[12] is btn_edit_favorite and fills btnEditFavorite, the first view argument, while
     * bindings[2] is btn_edit_profile and fills the second. When slot 1 holds nothing, null is
     * passed for viewHeader.
     */
    private ActivityUserProfileConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[19]
            , (bindings[1] != null) ? LayoutHomeHeaderBinding.bind((android.view.View) bindings[1]) : null
            , (android.view.View) bindings[14]
            );
        // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException;
        // the tag is cleared before setRootTag lets the base class store its own.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    /**
     * Accepts any variableId and returns true without storing the value, so setting a variable
     * never changes the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count given to the parent is 0, so no field is observed and a change
     * callback never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only resets the flag to 0, after which
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
