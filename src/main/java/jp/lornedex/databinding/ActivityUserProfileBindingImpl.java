/*
 * Binds a form whose root is a LinearLayout with 25 id-bearing views onto the base class's fields.
 * The public constructor collects the views into a 26-slot array using the static id table. The
 * private constructor casts each slot to its field type and schedules the first rebind. A
 * dirty-flag word guarded by the instance lock is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 25 follow the order of the ids here, top to bottom; slot 0 is reserved for
        // the root view.
        sViewsWithIds.put(R.id.txt_last_name_title, 1);
        sViewsWithIds.put(R.id.edit_last_name, 2);
        sViewsWithIds.put(R.id.view_last_name_line, 3);
        sViewsWithIds.put(R.id.txt_first_name_title, 4);
        sViewsWithIds.put(R.id.edit_first_name, 5);
        sViewsWithIds.put(R.id.view_first_name_line, 6);
        sViewsWithIds.put(R.id.txt_last_name_kana_title, 7);
        sViewsWithIds.put(R.id.edit_last_name_kana, 8);
        sViewsWithIds.put(R.id.view_last_name_kana_line, 9);
        sViewsWithIds.put(R.id.txt_first_name_kana_title, 10);
        sViewsWithIds.put(R.id.edit_first_name_kana, 11);
        sViewsWithIds.put(R.id.view_first_name_kana_line, 12);
        sViewsWithIds.put(R.id.txt_invalid_kana, 13);
        sViewsWithIds.put(R.id.txt_mail_title, 14);
        sViewsWithIds.put(R.id.edit_mail, 15);
        sViewsWithIds.put(R.id.view_mail_line, 16);
        sViewsWithIds.put(R.id.txt_invalid_email, 17);
        sViewsWithIds.put(R.id.cb_man, 18);
        sViewsWithIds.put(R.id.cb_woman, 19);
        sViewsWithIds.put(R.id.cb_not_answer, 20);
        sViewsWithIds.put(R.id.view_birthday, 21);
        sViewsWithIds.put(R.id.txt_birthday_year, 22);
        sViewsWithIds.put(R.id.txt_birthday_month, 23);
        sViewsWithIds.put(R.id.txt_birthday_day, 24);
        sViewsWithIds.put(R.id.btn_go_next, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 26 slots: the root at 0 plus the 25 ids at 1 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so slot numbers jump.
        // btn_go_next's 25 comes first, then cb_man 18, cb_not_answer 20 before cb_woman 19,
        // ending with view_mail_line's 16. Each of slots 1 to 25 is read exactly once. A layout
        // view of a different type than its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[25]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[16]
            );
        // Slot 0 always holds the root, cast to LinearLayout to match this layout's top element.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones and this call narrows it to 0x1; both are nonzero,
                // so a rebind is owed from construction onward.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means some invalidation has not yet been consumed by executeBindings.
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
        // No observable fields are tracked, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step; an invalidation racing with this call
        // either lands before and is consumed, or lands after and stays pending.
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
