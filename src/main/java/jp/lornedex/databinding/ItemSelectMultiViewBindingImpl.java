/*
 * Pushes an Archive's game name and header image into the multi-view row. Views fill four slots:
 * the root ConstraintLayout at 0, an ImageView at 1, gameTitle at 2 and the id-mapped number view
 * at 3. Dirty bit 1 marks a changed live value and bit 2 a full invalidation; setLive and
 * invalidateAll set these bits and request a rebind. executeBindings snapshots and clears the
 * flags under the lock, reads the Archive once and writes both views, and the number view gets no
 * value from this class.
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
import jp.lornedex.remote.model.response.Archive;
import jp.lornedex.utill.BindingAdapters;

public class ItemSelectMultiViewBindingImpl extends ItemSelectMultiViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds=new SparseIntArray();
        // Only number is looked up by id; slots 1 and 2 are found through the binding tags data
        // binding put on those views.
        sViewsWithIds.put(R.id.number,3);
    }

    @NonNull
    private final ConstraintLayout boundView0;
    @NonNull
    private final ImageView boundView1;

    private long mDirtyFlags =-1L;
    public ItemSelectMultiViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,4,sIncludes,sViewsWithIds));
    }

    private ItemSelectMultiViewBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        super(bindingComponent,root,0,(TextView)bindings[2],(TextView)bindings[3]);
        // Clears the binding tags from the mapped views; setRootTag then replaces the root's tag
        // with this binding.
        this.gameTitle.setTag(null);
        this.boundView0=(ConstraintLayout)bindings[0];
        this.boundView0.setTag(null);
        this.boundView1=(ImageView)bindings[1];
        this.boundView1.setTag(null);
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
            // Bit value 2 makes the next pass rewrite both views even when live has not changed,
            // because executeBindings tests with mask 3.
            mDirtyFlags=2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the live variable is handled; any other id leaves state untouched and returns
        // false.
        if (jp.lornedex.BR.live == variableId) {
            setLive((Archive) variable);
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
    public void setLive(@Nullable Archive Live){
        this.mLive=Live;
        synchronized(this){
            // The OR keeps a pending invalidateAll bit, so flags of 2 become 3.
            mDirtyFlags|=1L;
        }
        // Notifies listeners of the live property. requestRebind then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(jp.lornedex.BR.live);
        super.requestRebind();
    }

    @Override
    public void executeBindings(){
        long dirtyFlags=0;
        synchronized(this){
            // The flags are copied and then zeroed under the lock, so a setLive that arrives
            // mid-pass sets its bit again and triggers another pass.
            dirtyFlags=mDirtyFlags;
            mDirtyFlags=0;
        }
        // Read once into a local so both views take their values from the same Archive even if
        // mLive is replaced during this pass.
        Archive live=mLive;
        String liveHeaderImage=null;
        String liveGameName=null;

        // Flags of 1, 2 or 3 all give a nonzero mask. A null live leaves both strings null, so the
        // title gets null text and setImageUri receives null.
        if((dirtyFlags&3L)!=0){
            if(live!=null){
                // read live.header_image
                liveHeaderImage=live.getHeader_image();
                // read live.game_name
                liveGameName=live.getGame_name();
            }
        }
        if((dirtyFlags&3L)!=0){
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameTitle,liveGameName);
            BindingAdapters.setImageUri(this.boundView1,liveHeaderImage);
        }
    }
}
