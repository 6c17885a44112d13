/*
 * Binds the multi-view layout to MultiViewViewModel, and the only value it pushes to the screen is
 * the progress bar's visibility, read from the model's isLoading LiveData. Views are found once by
 * id through the static sViewsWithIds table and handed to the parent constructor. Each change is
 * recorded as a bit in mDirtyFlags (0x1 loading value changed, 0x2 model replaced, 0x4 full
 * invalidate), and requestRebind schedules executeBindings, which snapshots and clears those bits
 * under the object lock before reading the model.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentMultiViewBindingImpl extends FragmentMultiViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 have no entry here,
        // and the constructor reads them as the root container and the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.select_live_button, 3);
        sViewsWithIds.put(R.id.players_container, 4);
        sViewsWithIds.put(R.id.guideline_ver, 5);
        sViewsWithIds.put(R.id.guideline_hor, 6);
        sViewsWithIds.put(R.id.video_container, 7);
        sViewsWithIds.put(R.id.video_container2, 8);
        sViewsWithIds.put(R.id.video_container3, 9);
        sViewsWithIds.put(R.id.video_container4, 10);
        sViewsWithIds.put(R.id.select_live_view, 11);
    }

    public FragmentMultiViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one more than the highest slot, 11, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMultiViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the isLoading LiveData is the only observed
        // field, tracked under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (jp.lornedex.ui.gamedetail.SelectLiveView) bindings[11]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[7]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[8]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[9]
            , (jp.lornedex.ui.gamedetail.VideoPlayerView) bindings[10]
            );
        // Clears the tags on the two views that sViewsWithIds does not list, once lookup no longer
        // needs them.
        this.progress.setTag(null);
        this.rootContainer.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass sets the progress visibility even with no
        // model; then isLoading is null, safeUnbox gives false and the bar is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-invalidate bit 0x4 instead of OR-ing it in;
                // it falls inside the 0x7 mask that executeBindings tests.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit, including the all-ones initial value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable jp.lornedex.ui.gamedetail.MultiViewViewModel ViewModel) {
        // Only the dirty-bit update below takes the lock; the model reference is stored outside
        // it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass fetch isLoading from the new model and move the LiveData
            // registration to it.
            mDirtyFlags |= 0x2L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(jp.lornedex.BR.viewModel);
        // Schedules a rebind instead of binding inline, so several changes before the pass runs
        // are handled together.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; a non-null value of another type fails the cast with
        // ClassCastException.
        if (jp.lornedex.BR.viewModel == variableId) {
            setViewModel((jp.lornedex.ui.gamedetail.MultiViewViewModel) variable);
        }
        else {
            // False tells the caller this layout has no variable with the given id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isLoading LiveData registered in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets dirty bit 0x1 and returns true only when fieldId is 0; any other property id is ignored
     * and returns false.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model into a local once, so the whole pass uses a single model even if
        // setViewModel runs meanwhile.
        jp.lornedex.ui.gamedetail.MultiViewViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelIsLoadingSafeUnbox = false;
        int progressVisibility = 0;

        // Any of bits 0x1, 0x2 or 0x4 means the loading state may have changed; with none set, no
        // view is touched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Registers local field 0 on every such pass, with null when there is no model, so
                // observation follows whichever LiveData the current model returns.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                viewModelIsLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            // Sets 0x10 for loading and 0x8 otherwise, only in the local copy; mDirtyFlags is not
            // changed here.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                progressVisibility = ((viewModelIsLoadingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: isLoading holding true gives VISIBLE; false, a null value, a missing LiveData
        // or a missing model all unbox to false and give GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progress.setVisibility(progressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
