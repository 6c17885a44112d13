/*
 * Shows one news post as a date label and a title label under a ConstraintLayout root. setBlog,
 * reached directly or through setVariable, stores the post, sets dirty bit 0 and requests a
 * rebind, while invalidateAll sets bit 1. executeBindings takes both bits under the lock. If
 * either bit is set, it reads the creation time and title from the post, or keeps null for both
 * when there is no post, and passes them to the date adapter and the text adapter.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.BR;
import jp.lornedex.remote.model.response.NewsResponse;

public class ItemNewsListBindingImpl extends ItemNewsListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the two text views are found by the binding tags in the layout, filling slots
        // 1 and 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and two tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each setTag(null) clears the binding tag once its view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the invalidate-all flag; bit 0 belongs to the blog variable.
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
        // Only the blog id is accepted, and any other id returns false. A non-NewsResponse value
        // fails the cast with ClassCastException.
        if (BR.blog == variableId) {
            setBlog((NewsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlog(@Nullable NewsResponse blog) {
        this.mBlog = blog;
        synchronized(this) {
            // OR-ing keeps an invalidate-all bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about the new post now; the labels update in the later pass.
        notifyPropertyChanged(BR.blog);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both getters use the same post even if setBlog runs during the
        // pass.
        NewsResponse blog = mBlog;
        String blogCreatedAt = null;
        String blogPostTitle = null;

        // The mask 0x3 covers both bits. For example, right after construction dirtyFlags is 0x2
        // and 0x2 & 0x3 = 0x2, so the post is read if one is already set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (blog != null) {
                    // read blog.createdAt
                    blogCreatedAt = blog.getCreatedAt();
                    // read blog.postTitle
                    blogPostTitle = blog.getPostTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // app:dateString reformats "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd HH:mm".
            jp.lornedex.utill.BindingAdapters.setDateText(this.mboundView1, blogCreatedAt);
            // Unlike the tutorial binding, this call runs even when blog is null and the title is
            // null, so both labels are always handed a value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, blogPostTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blog
        flag 1 (0x2L): null
    flag mapping end*/
}
