/*
 * Concrete binding for the chosen favorite competition row. Its static map puts txt_name in slot 1
 * and btn_delete in slot 2 of a three-slot array, with the root in slot 0. The constructor casts
 * those slots into the parent's fields in btnDelete, txtName order. With no variables, the dirty
 * flag only records that a pass is pending, and executeBindings clears it without touching any
 * view.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class ItemSelectedFavoriteCompetitionListBindingImpl extends ItemSelectedFavoriteCompetitionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(R.id.txt_name,1);
        sViewsWithIds.put(R.id.btn_delete,2);
    }

    @NonNull
    private final ConstraintLayout boundView0;

    private long mDirtyFlags =-1L;
    public ItemSelectedFavoriteCompetitionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,3,sIncludes,sViewsWithIds));
    }

    private ItemSelectedFavoriteCompetitionListBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        // The parent takes btnDelete before txtName, so slot 2 is passed ahead of slot 1; swapping
        // the indices would make the casts fail at runtime.
        super(bindingComponent,root,0,(ImageView)bindings[2],(TextView)bindings[1]);
        this.boundView0=(ConstraintLayout)bindings[0];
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
            // Assigning 1 instead of OR-ing is enough because this binding uses only that one bit.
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
        // There are no expressions to evaluate; clearing the flag makes hasPendingBindings return
        // false until the next invalidateAll.
        synchronized(this){
            mDirtyFlags=0;
        }
    }
}
