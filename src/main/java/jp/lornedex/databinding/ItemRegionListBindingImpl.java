/*
 * Binds the region list row, which has a root ConstraintLayout and one id-mapped TextView passed
 * to the parent as its name field. The layout declares no binding variables, so the dirty-flag
 * cycle has no values to push into views. invalidateAll sets a flag and requests a rebind, and
 * executeBindings only clears that flag.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class ItemRegionListBindingImpl extends ItemRegionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        // Index 1 of the array from mapBindings holds the view with this id; index 0 holds the
        // root, which gives the count of 2 passed below.
        sViewsWithIds.put(R.id.txt_name,1);
    }

    @NonNull
    private final ConstraintLayout boundView0;

    private long mDirtyFlags =-1L;
    public ItemRegionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,2,sIncludes,sViewsWithIds));
    }

    private ItemRegionListBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        super(bindingComponent,root,0,(TextView)bindings[1]);
        this.boundView0 = (ConstraintLayout)bindings[0];
        // Drops the layout tag that data binding leaves on the root; setRootTag then attaches this
        // binding to the root.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags!=0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            mDirtyFlags=1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so this returns true for any id without storing the
            // value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId){
        return false;
    }

    @Override
    public void executeBindings(){
        synchronized(this){
            mDirtyFlags=0;
        }
    }
}
