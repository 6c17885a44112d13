/*
 * Concrete binding for the favorite competition selection row. The constructor maps the inflated
 * tree into a two-slot array, with the root at 0 and the cb_select CheckBox at 1. It passes the
 * CheckBox up, tags the root with this binding and requests a first pass. No variables are
 * declared, so the dirty flag only records whether a pass is pending, and executeBindings just
 * resets it.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class ItemSelectFavoriteCompetitionListBindingImpl extends ItemSelectFavoriteCompetitionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        // The value 1 is this view's slot in the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.cb_select,1);
    }

    @NonNull
    private final ConstraintLayout boundView0;

    /**
     * Every bit is set until invalidateAll in the constructor replaces it with 1. Any nonzero
     * value means a pass is pending.
     */
    private long mDirtyFlags =-1L;
    public ItemSelectFavoriteCompetitionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,2,sIncludes,sViewsWithIds));
    }

    private ItemSelectFavoriteCompetitionListBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        super(bindingComponent,root,0,(CheckBox)bindings[1]);
        this.boundView0 = (ConstraintLayout)bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings(){
        // Reads the flag under the same lock that invalidateAll and executeBindings use when they
        // write it.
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
