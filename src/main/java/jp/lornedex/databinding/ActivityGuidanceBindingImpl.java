/*
 * Binds the guidance screen and derives one text from skipLogin. setSkipLogin stores the value,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * copies and clears the flags under the lock; if either bit is set, it picks one of two string
 * resources and writes it to the text view that has no id.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class ActivityGuidanceBindingImpl extends ActivityGuidanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is missing from this table because it is the text view without an id, which is
        // collected through its binding tag.
        sViewsWithIds.put(R.id.view_header, 2);
        sViewsWithIds.put(R.id.btn_register, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.btn_skip_login, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView boundTextView;

    public ActivityGuidanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six covers the root, the tagged text view and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGuidanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (bindings[2] != null) ? jp.lornedex.databinding.LayoutHomeHeaderBinding.bind((android.view.View) bindings[2]) : null
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This text view has no public field; only executeBindings writes to it.
        this.boundTextView = (android.widget.TextView) bindings[1];
        this.boundTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all and is separate from 0x1, the skipLogin bit, so the
                // 0x3 tests in executeBindings fire for either one.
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
        if (jp.lornedex.BR.skipLogin == variableId) {
            // The cast throws if a non-Boolean is passed for this id; null goes through.
            setSkipLogin((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter that runs during this pass sets
            // a fresh bit and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean skipLogin = mSkipLogin;
        java.lang.String guidanceDescription = null;
        boolean skipLoginSafeUnbox = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // read skipLogin
                skipLoginSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(skipLogin);
            if((dirtyFlags & 0x3L) != 0) {
                // Records the chosen branch in the local flags only: 0x8 for true, 0x4 for false.
                if(skipLoginSafeUnbox) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read skipLogin ? @string/guidance_description_2 : @string/guidance_description_5
                guidanceDescription = ((skipLoginSafeUnbox) ? (boundTextView.getResources().getString(R.string.guidance_description_2)) : (boundTextView.getResources().getString(R.string.guidance_description_5)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundTextView, guidanceDescription);
        }
    }

    @Override
    public void setSkipLogin(@Nullable java.lang.Boolean skipLogin) {
        this.mSkipLogin = skipLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.skipLogin);
        // notifyPropertyChanged informs observers of this binding; requestRebind then schedules
        // executeBindings so the text changes.
        super.requestRebind();
    }

    // Dirty Flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
