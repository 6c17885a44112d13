/*
 * Connects the inflated game detail layout to the typed fields of FragmentGameDetailBinding. The
 * static table gives each view id a slot. The public constructor has mapBindings fill an array of
 * views from the root. The private constructor casts each slot into the superclass, binds five
 * included sub-layouts, tags the root and queues a first rebind. The only mutable state is the
 * dirty-flag word, guarded by this object's monitor: invalidateAll sets it, hasPendingBindings
 * tests it and executeBindings clears it.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;

public class FragmentGameDetailBindingImpl extends FragmentGameDetailBinding  {

    /**
     * Null tells mapBindings there is no include table to consult; the included sub-layouts are
     * found by id below and bound one at a time in the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to its index in the array mapBindings fills; indexes start at 1 because
     * slot 0 is kept for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.layout_player, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.layout_controller, 4);
        sViewsWithIds.put(R.id.img_pause_portrait, 5);
        sViewsWithIds.put(R.id.img_rewind, 6);
        sViewsWithIds.put(R.id.img_forward, 7);
        sViewsWithIds.put(R.id.img_mute_portrait, 8);
        sViewsWithIds.put(R.id.img_speed_portrait, 9);
        sViewsWithIds.put(R.id.img_fullscreen_portrait, 10);
        sViewsWithIds.put(R.id.view_controller_land, 11);
        sViewsWithIds.put(R.id.view_current_speed_land, 12);
        sViewsWithIds.put(R.id.view_speed_list_land, 13);
        sViewsWithIds.put(R.id.scroll_content, 14);
        sViewsWithIds.put(R.id.multi_angle_webview, 15);
        sViewsWithIds.put(R.id.plan_selection_layout, 16);
        sViewsWithIds.put(R.id.plan_selection_button, 17);
        sViewsWithIds.put(R.id.txt_tab_time_stamp, 18);
        sViewsWithIds.put(R.id.txt_tab_chapter, 19);
        sViewsWithIds.put(R.id.img_help, 20);
        sViewsWithIds.put(R.id.btn_share, 21);
        sViewsWithIds.put(R.id.view_help, 22);
        sViewsWithIds.put(R.id.layout_speed_list, 23);
        sViewsWithIds.put(R.id.txt_close_speed_list, 24);
        sViewsWithIds.put(R.id.rcv_speed_list, 25);
        sViewsWithIds.put(R.id.rcv_time_stamp, 26);
        sViewsWithIds.put(R.id.rcv_chapter, 27);
        sViewsWithIds.put(R.id.txt_overview, 28);
        sViewsWithIds.put(R.id.txt_show_all_overview, 29);
        sViewsWithIds.put(R.id.txt_hide_overview, 30);
        sViewsWithIds.put(R.id.txt_participants, 31);
        sViewsWithIds.put(R.id.txt_show_all_participants, 32);
        sViewsWithIds.put(R.id.txt_hide_participants, 33);
        sViewsWithIds.put(R.id.progress, 34);
        sViewsWithIds.put(R.id.ad_manager_ad_view, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentGameDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the root slot plus the 35 id slots; a smaller count would put slot 35, the ad
        // view, past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentGameDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so slot
        // 35 goes first and slot 3 near the end; a misplaced cast would hand a view to the wrong
        // field or fail at runtime. A slot stays null when its id is not in the inflated tree, so
        // each included layout is bound only if its slot is filled and is passed as null
        // otherwise.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[35]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.webkit.WebView) bindings[15]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.brightcove.player.view.BrightcoveExoPlayerVideoView) bindings[3]
            , (bindings[11] != null) ? (LayoutGameDetailControllerLandBinding) androidx.databinding.DataBindingUtil.bind((android.view.View) bindings[11]) : null
            , (bindings[12] != null) ? (LayoutGameDetailCurrentSpeedLandBinding) androidx.databinding.DataBindingUtil.bind((android.view.View) bindings[12]) : null
            , (bindings[1] != null) ? LayoutHeaderActionBackBinding.bind((android.view.View) bindings[1]) : null
            , (bindings[22] != null) ? (LayoutGameHelpBinding) androidx.databinding.DataBindingUtil.bind((android.view.View) bindings[22]) : null
            , (bindings[13] != null) ? (LayoutGameDetailSpeedListLandBinding) androidx.databinding.DataBindingUtil.bind((android.view.View) bindings[13]) : null
            );
        // Slot 0 is the root FrameLayout; its tag is cleared before setRootTag stores this binding
        // on the root, so the binding can later be looked up from the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Bit 0 is the layout's only flag, so writing 1 marks everything stale; the lock keeps this
     * write from interleaving with executeBindings clearing the same word. The constructor relies
     * on this call for the first rebind.
     */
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

    /**
     * Reports any id as set without storing anything, since this class keeps no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable field is ever registered because the superclass got a local field count of 0,
     * so this returns false and never starts a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reading and zeroing the flags in one locked step means an invalidateAll that lands
     * afterwards sets the bit again instead of being lost; no view is written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
