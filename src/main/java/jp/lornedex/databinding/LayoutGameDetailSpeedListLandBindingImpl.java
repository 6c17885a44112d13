/*
 * Maps the speed-list title and RecyclerView by id and uses the root LinearLayout itself as the
 * viewSpeedList field, so unlike its sibling classes it keeps no separate root field. The
 * dirty-flag cycle holds one bit that executeBindings clears, because no data is bound.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.lornedex.R;

public class LayoutGameDetailSpeedListLandBindingImpl extends LayoutGameDetailSpeedListLandBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_speed_list_title, 1);
        // Slots 1 and 2 hold the title and the RecyclerView; slot 0 is the root.
        sViewsWithIds.put(R.id.rcv_playback_speed, 2);
    }

    public LayoutGameDetailSpeedListLandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root LinearLayout, the title and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutGameDetailSpeedListLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clearing the root's tag through viewSpeedList does the same job as clearing mboundView0
        // in the other classes.
        this.viewSpeedList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // There is no variable to store; the result is true for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, because no view takes data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
