/*
 * Shows one TutorialPages value: an ImageView and two TextViews under a LinearLayout root get the
 * page's image resource, title and description. setPage, or setVariable with BR.page, stores the
 * page and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears both
 * bits under the lock and applies the page's three resource ids when either bit was set.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentFirstTutorialBindingImpl extends FragmentFirstTutorialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings places the four bound views in slots 0 to 3 from
        // their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFirstTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFirstTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means redraw everything and is separate from the page bit 0x1, so the
                // 0x3 mask in executeBindings reacts to either one.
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
        // Only BR.page is accepted; any other id leaves the binding unchanged and returns false,
        // so the caller can tell the variable does not belong here.
        if (jp.lornedex.BR.page == variableId) {
            setPage((jp.lornedex.ui.tutorial.TutorialPages) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable jp.lornedex.ui.tutorial.TutorialPages Page) {
        this.mPage = Page;
        synchronized(this) {
            // The bit is ORed in, which keeps a pending 0x2 from invalidateAll.
            // notifyPropertyChanged tells this binding's observers that page changed before the
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.page);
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
            mDirtyFlags = 0;
        }
        // Worked case: after construction the flags are 0x2, and setPage(p) makes them 0x3. Here
        // dirtyFlags is 0x3, the mask passes, and p's image, title and description ids reach the
        // three views while mDirtyFlags goes back to 0.
        jp.lornedex.ui.tutorial.TutorialPages page = mPage;
        int pageImageRes = 0;
        int pageTitle = 0;
        int pageDesc = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null page the three ids stay 0, and the views keep whatever they showed
                // before.
                if (page != null) {
                    // read page.imageRes
                    pageImageRes = page.getImageRes();
                    // read page.title
                    pageTitle = page.getTitle();
                    // read page.desc
                    pageDesc = page.getDesc();
                }
        }
        // text resource ids are applied only with a page: setText(0) would throw
        if ((dirtyFlags & 0x3L) != 0 && page != null) {

            this.mboundView1.setImageResource(pageImageRes);
            this.mboundView2.setText(pageTitle);
            this.mboundView3.setText(pageDesc);
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
