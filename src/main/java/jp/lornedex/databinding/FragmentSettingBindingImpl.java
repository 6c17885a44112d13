/*
 * Locates the settings layout's views by id, passes them to FragmentSettingBinding and binds the
 * single variable skipLogin to the visibility of txtRegistration. Two dirty flags drive the work:
 * 0x1L means skipLogin changed and 0x2L means a full refresh, and executeBindings recomputes the
 * visibility when either is set. The constructor requests the first pass, in which skipLogin is
 * still null, so the row starts hidden until a value arrives through setSkipLogin or setVariable.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twenty-six ids take slots 1 to 26 and slot 0 is the root, which is why mapBindings below
        // is asked for 27 slots.
        sViewsWithIds.put(R.id.current_plan, 1);
        sViewsWithIds.put(R.id.label_expire, 2);
        sViewsWithIds.put(R.id.expire, 3);
        sViewsWithIds.put(R.id.student_description, 4);
        sViewsWithIds.put(R.id.view_temp_pay, 5);
        sViewsWithIds.put(R.id.txt_temp_user_expire, 6);
        sViewsWithIds.put(R.id.premium_button, 7);
        sViewsWithIds.put(R.id.redeem_button, 8);
        sViewsWithIds.put(R.id.plan_selection_button, 9);
        sViewsWithIds.put(R.id.view_regist_info_button, 10);
        sViewsWithIds.put(R.id.txt_registration, 11);
        sViewsWithIds.put(R.id.txt_my_channel, 12);
        sViewsWithIds.put(R.id.txt_notice, 13);
        sViewsWithIds.put(R.id.application_for_use_layout, 14);
        sViewsWithIds.put(R.id.txt_application_for_use, 15);
        sViewsWithIds.put(R.id.line_application_for_use, 16);
        sViewsWithIds.put(R.id.txt_plan_cancel, 17);
        sViewsWithIds.put(R.id.txt_contact_us, 18);
        sViewsWithIds.put(R.id.txt_term, 19);
        sViewsWithIds.put(R.id.txt_privacy, 20);
        sViewsWithIds.put(R.id.txt_license, 21);
        sViewsWithIds.put(R.id.view_univas_website, 22);
        sViewsWithIds.put(R.id.txt_entity_id, 23);
        sViewsWithIds.put(R.id.txt_app_version, 24);
        sViewsWithIds.put(R.id.ad_manager_ad_view, 25);
        sViewsWithIds.put(R.id.games_change_button, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order while slots follow the id table: the
        // first argument, adManagerAdView, reads bindings[25] because ad_manager_ad_view was put
        // at 25, and currentPlan reads bindings[1].
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-refresh flag; it replaces rather than adds to the flags, and
                // either way the 0x3L test in executeBindings passes.
                mDirtyFlags = 0x2L;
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
        // Only the skipLogin id is accepted; its value is cast to Boolean, so a value of another
        // type throws ClassCastException, and every other id returns false without touching state.
        if (jp.lornedex.BR.skipLogin == variableId) {
            setSkipLogin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkipLogin(@Nullable java.lang.Boolean SkipLogin) {
        // The field is written before the flag is set, so the pass triggered by requestRebind
        // reads the new value; notifyPropertyChanged tells any registered callbacks that skipLogin
        // changed.
        this.mSkipLogin = SkipLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.skipLogin);
        super.requestRebind();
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
            // With the flags swapped out under the lock, a setSkipLogin arriving during this pass
            // sets a fresh flag and gets its own later pass.
            mDirtyFlags = 0;
        }
        // The field is read once into a local so the whole pass works from one value.
        java.lang.Boolean skipLogin = mSkipLogin;
        boolean androidxDatabindingViewDataBindingSafeUnboxSkipLogin = false;
        // Read only when the 0x3L test below passes; for example skipLogin TRUE unboxes to true
        // and gives View.VISIBLE, while FALSE or null unboxes to false and gives View.GONE.
        int skipLoginViewVISIBLEViewGONE = 0;

        // 0x3L covers both flags, so either a skipLogin change or a full refresh recomputes the
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(skipLogin)
                androidxDatabindingViewDataBindingSafeUnboxSkipLogin = androidx.databinding.ViewDataBinding.safeUnbox(skipLogin);

                // read androidx.databinding.ViewDataBinding.safeUnbox(skipLogin) ? View.VISIBLE : View.GONE
                skipLoginViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxSkipLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the registration row is offered only to users who skipped login
        if ((dirtyFlags & 0x3L) != 0) {

            this.txtRegistration.setVisibility(skipLoginViewVISIBLEViewGONE);
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skipLogin
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
