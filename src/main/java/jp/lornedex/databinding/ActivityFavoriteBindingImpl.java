/*
 * Turns an inflated favorite-screen tree into a binding. The static table gives each id a slot,
 * mapBindings fills a fifteen-entry array, and the private constructor casts those slots into the
 * parent's fields. No layout variables exist, so a rebinding pass only clears the pending flag.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class ActivityFavoriteBindingImpl extends ActivityFavoriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order, from 1 for the header to 14 for the next button, and slot 0
        // is kept for the root; the size of 15 passed below is that count plus one.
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
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter list, so slots are taken out of
        // order. For example, the next button is slot 14 and goes first, while the university
        // title is slot 2 and goes eleventh.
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
            , (bindings[1] != null) ? jp.lornedex.databinding.LayoutHomeHeaderBinding.bind((android.view.View) bindings[1]) : null
            , (android.view.View) bindings[3]
            );
        // The root here is a LinearLayout; this cast throws if the layout's root type changes.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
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
        // No variables are declared, so any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, so a pass only resets the flags, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // Dirty Flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
