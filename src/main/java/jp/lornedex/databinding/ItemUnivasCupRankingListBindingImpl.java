/*
 * Writes a Ranking's rank, name and point values into the ranking row. All four slots come from
 * binding tags: the LinearLayout root at 0, which the parent stores as viewContent, the rank
 * TextView at 1, and TextViews at 2 and 3 for name and point. setRanking and invalidateAll set
 * dirty bits 1 and 2 and request a rebind. executeBindings then takes and clears those bits under
 * the lock and, when either is set, reads the Ranking once and sets all three texts.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.remote.model.response.Ranking;

public class ItemUnivasCupRankingListBindingImpl extends ItemUnivasCupRankingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds=null;
    }

    @NonNull
    private final TextView boundView2;
    @NonNull
    private final TextView boundView3;

    private long mDirtyFlags =-1L;
    public ItemUnivasCupRankingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,4,sIncludes,sViewsWithIds));
    }

    private ItemUnivasCupRankingListBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        // Slot 0 is the inflated root itself, here a LinearLayout, so viewContent is the row's
        // root view.
        super(bindingComponent,root,0,(TextView)bindings[1],(LinearLayout)bindings[0]);
        this.boundView2=(TextView)bindings[2];
        this.boundView2.setTag(null);
        this.boundView3=(TextView)bindings[3];
        this.boundView3.setTag(null);
        this.txtRankNumber.setTag(null);
        this.viewContent.setTag(null);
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
            // Value 2 lies outside the variable bit, so the constructor's first pass runs even
            // though no Ranking has been assigned yet.
            mDirtyFlags=2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ranking id is handled; any other id changes nothing and returns false.
        if (jp.lornedex.BR.ranking == variableId) {
            setRanking((Ranking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId){
        return false;
    }

    @Override
    public void setRanking(@Nullable Ranking Ranking){
        this.mRanking=Ranking;
        synchronized(this){
            // The OR keeps a pending full-invalidation bit, so flags of 2 become 3 and a single
            // pass covers both.
            mDirtyFlags|=1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.ranking);
        super.requestRebind();
    }

    @Override
    public void executeBindings(){
        long dirtyFlags=0;
        synchronized(this){
            dirtyFlags=mDirtyFlags;
            // Snapshot then clear: a setRanking that arrives while the views are being written
            // sets bit 1 again and leads to another pass.
            mDirtyFlags=0;
        }
        Ranking ranking=mRanking;
        String rankingRank=null;
        String rankingName=null;
        String rankingPoint=null;

        // A null ranking leaves all three strings null, so the row's texts are blanked instead of
        // keeping earlier values.
        if((dirtyFlags&3L)!=0){
            if(ranking!=null){
                // read ranking.rank
                rankingRank=ranking.getRank();
                // read ranking.name
                rankingName=ranking.getName();
                // read ranking.point
                rankingPoint=ranking.getPoint();
            }
        }
        if((dirtyFlags&3L)!=0){
            // Name goes to slot 2, point to slot 3 and rank to txtRankNumber. A new field needs
            // both a local read above and a setter call here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView2,rankingName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView3,rankingPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRankNumber,rankingRank);
        }
    }
}
