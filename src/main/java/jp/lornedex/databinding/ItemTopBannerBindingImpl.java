/*
 * Fills the top banner card from an Image. The title goes into a TextView and the image path goes
 * into the banner ImageView through BindingAdapters.setImageUri. No slot is mapped by id, so all
 * three views (card root, banner and title text) are found through binding tags, which are cleared
 * after mapping. Dirty bit 1 marks a new topImage and bit 2 a full invalidation. A scheduled
 * executeBindings snapshots the flags and rewrites both views when either bit is set.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.remote.model.response.Image;
import jp.lornedex.utill.BindingAdapters;

public class ItemTopBannerBindingImpl extends ItemTopBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout looks up no slot by view id.
        sViewsWithIds=null;
    }

    @NonNull
    private final CardView boundView0;
    @NonNull
    private final TextView boundView2;

    private long mDirtyFlags =-1L;
    public ItemTopBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,3,sIncludes,sViewsWithIds));
    }

    private ItemTopBannerBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        // Slot 1 is the banner ImageView, passed to the parent as topBaner; slot 2 is kept here as
        // the title view.
        super(bindingComponent,root,0,(ImageView)bindings[1]);
        this.boundView0=(CardView)bindings[0];
        this.boundView0.setTag(null);
        this.boundView2=(TextView)bindings[2];
        this.boundView2.setTag(null);
        this.topBaner.setTag(null);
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
            // Bit 2 lets the first pass after construction write the views even before any Image
            // is assigned.
            mDirtyFlags=2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than topImage is ignored and reported with false.
        if (jp.lornedex.BR.topImage == variableId) {
            setTopImage((Image) variable);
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
    public void setTopImage(@Nullable Image TopImage){
        this.mTopImage=TopImage;
        synchronized(this){
            // For example, invalidateAll leaves the flags at 2; a setTopImage before the pass runs
            // makes them 3, and one pass handles both.
            mDirtyFlags|=1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.topImage);
        super.requestRebind();
    }

    @Override
    public void executeBindings(){
        long dirtyFlags=0;
        synchronized(this){
            dirtyFlags=mDirtyFlags;
            // Clearing under the same lock the setter uses means a change made during this pass is
            // picked up by the next one.
            mDirtyFlags=0;
        }
        Image topImage=mTopImage;
        String topImageTitle=null;
        String topImageImagePath=null;

        // Mask 3 tests both bits, so either a new Image or a full invalidation refreshes the title
        // and image. A null topImage sends null to both views.
        if((dirtyFlags&3L)!=0){
            if(topImage!=null){
                // read topImage.title
                topImageTitle=topImage.getTitle();
                // read topImage.image_path
                topImageImagePath=topImage.getImage_path();
            }
        }
        if((dirtyFlags&3L)!=0){
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView2,topImageTitle);
            BindingAdapters.setImageUri(this.topBaner,topImageImagePath);
        }
    }
}
