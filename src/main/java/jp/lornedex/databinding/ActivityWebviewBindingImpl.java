/*
 * Builds the web-view binding from an inflated tree. The static table assigns view ids to slots 1
 * to 10, and mapBindings fills an 11-slot array whose slot 0 is the root ConstraintLayout. The
 * private constructor then casts each slot into the parent's parameter order. Because no variables
 * or observed fields exist, the rebind cycle tracks a single dirty flag.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order; the header takes slot 1, which the constructor wraps
        // into a nested header binding.
        sViewsWithIds.put(R.id.view_webview_header, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.txt_intro_title, 3);
        sViewsWithIds.put(R.id.txt_time, 4);
        sViewsWithIds.put(R.id.div_1, 5);
        sViewsWithIds.put(R.id.group_top, 6);
        sViewsWithIds.put(R.id.wv_content, 7);
        sViewsWithIds.put(R.id.sv_news_content, 8);
        sViewsWithIds.put(R.id.txt_news_content, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityWebviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot goes to the parent parameter at the matching position: bindings[5] is div_1 and
     * becomes div1, the first view argument, while bindings[7] is wv_content and becomes
     * wvContent, the last. An empty slot 1 gives a null viewWebviewHeader.
     */
    private ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (bindings[1] != null) ? LayoutHeaderActionBackBinding.bind((android.view.View) bindings[1]) : null
            , (android.webkit.WebView) bindings[7]
            );
        // The root must be a ConstraintLayout or the cast throws; its tag is cleared before
        // setRootTag stores the binding's own tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0 under the lock, then asks the base class to schedule a rebind outside it.
     */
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
     * Returns true for any id without storing anything, so setting a variable never changes the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; there is no expression to evaluate.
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
