/*
 * Binds the home screen layout to a HomeViewModel. Five LiveData values from the view model (top
 * info, favorite count, random second image, event list and ranking) drive section visibility, a
 * banner image, a ranking title and the archives shown in four included item_video_horizontal_list
 * bindings. Changes arrive through onFieldChange or setViewModel, which set bits in mDirtyFlags
 * and schedule a rebind. executeBindings then takes and clears those bits, recomputes only the
 * values whose bits are set, and writes them to the views. The four included bindings share this
 * binding's lifecycle owner, invalidation and pending state, and they run at the end of each pass
 * after their archives have been set.
 */
package jp.lornedex.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.Archive;
import jp.lornedex.remote.model.response.EventListResponse;
import jp.lornedex.remote.model.response.Image;
import jp.lornedex.remote.model.response.Live;
import jp.lornedex.remote.model.response.RankingItem;
import jp.lornedex.remote.model.response.RankingReasponse;
import jp.lornedex.remote.model.response.TopApiReasponse;
import jp.lornedex.ui.home.HomeViewModel;
import jp.lornedex.utill.BindingAdapters;

/**
 * Takes the view array filled by mapBindings and passes most entries to FragmentHomeBinding. It
 * keeps the remaining layout views as mboundView fields because binding expressions change them.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding   {

    /**
     * sIncludes tells mapBindings which slots of the 49-entry bindings array hold included
     * layouts. sViewsWithIds maps layout ids to slots for views found by id. Both are built once
     * in the static block and shared by every instance.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 49 matches the count passed to mapBindings, so slots 0 to 48 all have a place.
        sIncludes = new IncludedLayouts(49);
        // The view at slot 12 includes item_video_horizontal_list twice, and those two bindings
        // land in slots 18 and 19. The call below does the same for slot 14, filling slots 20 and
        // 21.
        sIncludes.setIncludes(
            12, new String[] {"item_video_horizontal_list", "item_video_horizontal_list"}, new int[] {18, 19},
            new int[] {R.layout.item_video_horizontal_list, R.layout.item_video_horizontal_list});
        sIncludes.setIncludes(
            14, new String[] {"item_video_horizontal_list", "item_video_horizontal_list"}, new int[] {20, 21},
            new int[] {R.layout.item_video_horizontal_list, R.layout.item_video_horizontal_list});
        // Views here are located by id rather than by tag, giving slots 17 and 22 through 48. Slot
        // 17 is the header, which the constructor binds separately.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 17);
        sViewsWithIds.put(R.id.pager_banner_fake, 22);
        sViewsWithIds.put(R.id.pager_banner, 23);
        sViewsWithIds.put(R.id.tab_layout, 24);
        sViewsWithIds.put(R.id.txt_feature, 25);
        sViewsWithIds.put(R.id.carousel_view_live_video, 26);
        sViewsWithIds.put(R.id.premium_banner_1, 27);
        sViewsWithIds.put(R.id.img_star, 28);
        sViewsWithIds.put(R.id.txt_my_channel, 29);
        sViewsWithIds.put(R.id.btn_setting_my_channel, 30);
        sViewsWithIds.put(R.id.btn_register_favorite_2, 31);
        sViewsWithIds.put(R.id.rcv_favorite_header, 32);
        sViewsWithIds.put(R.id.btn_tab_archive_video, 33);
        sViewsWithIds.put(R.id.btn_tab_posted_video, 34);
        sViewsWithIds.put(R.id.btn_register_favorite, 35);
        sViewsWithIds.put(R.id.txt_posted_video, 36);
        sViewsWithIds.put(R.id.rcv_posted_video, 37);
        sViewsWithIds.put(R.id.btn_show_all_posted, 38);
        sViewsWithIds.put(R.id.txt_archive_video, 39);
        sViewsWithIds.put(R.id.rcv_archive_video, 40);
        sViewsWithIds.put(R.id.btn_show_all_archive, 41);
        sViewsWithIds.put(R.id.premium_banner_2, 42);
        sViewsWithIds.put(R.id.btn_ranking_overview, 43);
        sViewsWithIds.put(R.id.rcv_univas_cup_ranking, 44);
        sViewsWithIds.put(R.id.btn_univas_cup_ranking_see_all, 45);
        sViewsWithIds.put(R.id.games_change_button, 46);
        sViewsWithIds.put(R.id.container, 47);
        sViewsWithIds.put(R.id.progress, 48);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * executeBindings sets the visibility of mboundView11 and mboundView13 from whether the
     * top-info posted list and archive list are non-empty.
     */
    @NonNull
    private final ConstraintLayout mboundView11;
    @NonNull
    private final ConstraintLayout mboundView13;
    /**
     * mboundView5 is shown or hidden together with viewMyChannelData, following the favorite
     * count.
     */
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * mboundView9 wraps the second banner and is hidden while the random second image is null.
     */
    @NonNull
    private final ConstraintLayout mboundView9;
    // bits 0-8: observed LiveData and included bindings, bit 9: view model, bit 10: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 49-slot array, including the included layouts
     * described by sIncludes, which the private constructor then distributes.
     */
    public FragmentHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observation slots, matching localFieldId 0 to 8 in
        // onFieldChange. Each cast reads a fixed slot, so these slot numbers must stay in step
        // with sIncludes, sViewsWithIds and the layout. The header at slot 17 is wrapped with
        // LayoutMainHeaderBinding.bind only when it was found, and is null otherwise.
        super(bindingComponent, root, 9
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.Button) bindings[45]
            , (com.jama.carouselview.CarouselView) bindings[26]
            , (androidx.fragment.app.FragmentContainerView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (androidx.viewpager.widget.ViewPager) bindings[23]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ProgressBar) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (jp.lornedex.databinding.ItemVideoHorizontalListBinding) bindings[20]
            , (jp.lornedex.databinding.ItemVideoHorizontalListBinding) bindings[21]
            , (bindings[17] != null) ? jp.lornedex.databinding.LayoutMainHeaderBinding.bind((android.view.View) bindings[17]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (jp.lornedex.databinding.ItemVideoHorizontalListBinding) bindings[18]
            , (jp.lornedex.databinding.ItemVideoHorizontalListBinding) bindings[19]
            );
        // Clearing the tags the layout used for lookup frees these views' tags for other uses. The
        // included bindings are linked with setContainedBinding instead, so they rebind along with
        // this one.
        this.adManagerAdView.setTag(null);
        this.btnShowAllFavorite.setTag(null);
        this.imgSecondBanner.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rcvFavoriteVideo.setTag(null);
        this.swipeRefresh.setTag(null);
        this.topArchiveVideos.setTag(null);
        this.topPostedVideos.setTag(null);
        this.txtUnivasCupRanking.setTag(null);
        setContainedBinding(this.viewArchiveVideo1);
        setContainedBinding(this.viewArchiveVideo2);
        this.viewLive.setTag(null);
        this.viewMyChannelData.setTag(null);
        this.viewMyChannelNoData.setTag(null);
        this.viewMyChannelNoMovie.setTag(null);
        setContainedBinding(this.viewPostedVideo1);
        setContainedBinding(this.viewPostedVideo2);
        // Associates root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the starting flag value of -1 with just the full-rebind bit 0x400, so the first
        // pass computes every value and also hides the ad view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 1024 (0x400) instead of OR-ing it drops any individual bits, because every
        // view-model mask in executeBindings contains 0x400 and so matches anyway.
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        // Each included binding is invalidated too, so its values are recomputed when
        // executeBindingsOn runs it at the end of the next pass.
        viewPostedVideo1.invalidateAll();
        viewPostedVideo2.invalidateAll();
        viewArchiveVideo1.invalidateAll();
        viewArchiveVideo2.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to take them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the four included bindings also counts, since those bindings are
        // executed only from this binding's executeBindings.
        if (viewPostedVideo1.hasPendingBindings()) {
            return true;
        }
        if (viewPostedVideo2.hasPendingBindings()) {
            return true;
        }
        if (viewArchiveVideo1.hasPendingBindings()) {
            return true;
        }
        if (viewArchiveVideo2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData inside the included bindings be observed with the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        viewPostedVideo1.setLifecycleOwner(lifecycleOwner);
        viewPostedVideo2.setLifecycleOwner(lifecycleOwner);
        viewArchiveVideo1.setLifecycleOwner(lifecycleOwner);
        viewArchiveVideo2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable jp.lornedex.ui.home.HomeViewModel ViewModel) {
        // The field is written before bit 0x200 is set, so any pass that sees the bit also sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Bit 0x200 is in every mask used for view-model values (0x602, 0x604, 0x608, 0x640,
        // 0x644, 0x680). A new model therefore has all of them recomputed, and all of its LiveData
        // re-registered, on the next pass.
        notifyPropertyChanged(jp.lornedex.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and leaves state untouched,
        // and a value of the wrong type fails the cast in setViewModel.
        boolean variableSet = true;
        if (jp.lornedex.BR.viewModel == variableId) {
            setViewModel((jp.lornedex.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a source was registered under. Slots 1, 2, 3, 6 and 7 are the
        // LiveData registered by updateLiveDataRegistration in executeBindings, and slots 0, 4, 5
        // and 8 are the included bindings. Each case sets bit 1 << localFieldId; for example, slot
        // 6 sets 0x40 and slot 8 sets 0x100. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewArchiveVideo2((jp.lornedex.databinding.ItemVideoHorizontalListBinding) object, fieldId);
            case 1 :
                return onChangeViewModelTopInfoResponse((MutableLiveData<jp.lornedex.remote.model.response.TopApiReasponse>) object, fieldId);
            case 2 :
                return onChangeViewModelFavItemCount((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRandomSecondImage((MutableLiveData<jp.lornedex.remote.model.response.Image>) object, fieldId);
            case 4 :
                return onChangeViewPostedVideo2((jp.lornedex.databinding.ItemVideoHorizontalListBinding) object, fieldId);
            case 5 :
                return onChangeViewPostedVideo1((jp.lornedex.databinding.ItemVideoHorizontalListBinding) object, fieldId);
            case 6 :
                return onChangeViewModelEventListResponse((MutableLiveData<jp.lornedex.remote.model.response.EventListResponse>) object, fieldId);
            case 7 :
                return onChangeViewModelRankingReasponse((MutableLiveData<jp.lornedex.remote.model.response.RankingReasponse>) object, fieldId);
            case 8 :
                return onChangeViewArchiveVideo1((jp.lornedex.databinding.ItemVideoHorizontalListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewArchiveVideo2(jp.lornedex.databinding.ItemVideoHorizontalListBinding ViewArchiveVideo2, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the bit. Any other fieldId returns false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1, like the bits of the other included bindings (0x10, 0x20, 0x100),
                    // is in none of the masks in executeBindings. Such a change therefore yields a
                    // pass whose only work is running the included bindings at its end.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopInfoResponse(MutableLiveData<jp.lornedex.remote.model.response.TopApiReasponse> ViewModelTopInfoResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds the 0x602 block, which recomputes the posted, archive and live
                    // sections and the four archives.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavItemCount(MutableLiveData<java.lang.Integer> ViewModelFavItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in both 0x604 and 0x644, so a count change updates the my-channel
                    // views and also re-evaluates the no-movie view.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRandomSecondImage(MutableLiveData<jp.lornedex.remote.model.response.Image> ViewModelRandomSecondImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 drives only the 0x608 block for the second banner.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewPostedVideo2(jp.lornedex.databinding.ItemVideoHorizontalListBinding ViewPostedVideo2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewPostedVideo1(jp.lornedex.databinding.ItemVideoHorizontalListBinding ViewPostedVideo1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventListResponse(MutableLiveData<jp.lornedex.remote.model.response.EventListResponse> ViewModelEventListResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 is in 0x640 and 0x644, covering the favorite list and the no-movie
                    // view.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRankingReasponse(MutableLiveData<jp.lornedex.remote.model.response.RankingReasponse> ViewModelRankingReasponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 drives the ranking title through mask 0x680.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewArchiveVideo1(jp.lornedex.databinding.ItemVideoHorizontalListBinding ViewArchiveVideo1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags under the lock means a change arriving while views are
        // written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass uses one instance even if setViewModel
        // runs meanwhile.
        HomeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x400L) != 0) {
            // Bits above 0x400 exist only within this pass and record which branch each value
            // took. Of these, only 0x4000 and 0x4000000 are tested later.
            dirtyFlags |= 0x80000000L;
        }
        // Each view write below is guarded by a mask that also guarantees its value was computed
        // in this pass, so these defaults (0 is View.VISIBLE) are never written to a view on their
        // own.
        Archive viewModelTopInfoResponseFirstArchive = null;
        Archive viewModelTopInfoResponseSecondArchive = null;
        Archive viewModelTopInfoResponseFirstPosted = null;
        Archive viewModelTopInfoResponseSecondPosted = null;
        String viewModelRandomSecondImagePath = null;
        int viewModelRandomSecondImageVisibility = 0;
        int viewModelEventListResponseFavoriteVisibility = 0;
        boolean viewModelEventListResponseNoArchives = false;
        RankingReasponse viewModelRankingReasponseGetValue = null;
        boolean viewModelRankingReasponseSizeNotZero = false;
        int viewModelTopInfoResponseArchiveVisibility = 0;
        int viewModelTopInfoResponseLiveVisibility = 0;
        int viewModelTopInfoResponsePostedVisibility = 0;
        Integer viewModelFavItemCountGetValue = null;
        LiveData<Integer> viewModelFavItemCount = null;
        int viewModelFavItemCountNoDataVisibility = 0;
        int viewModelFavItemCountDataVisibility = 0;

        // 0x6ce is the union of the view-model bit, the full-rebind bit and the five LiveData
        // bits, so this block is skipped when only an included binding changed.
        if ((dirtyFlags & 0x6ceL) != 0) {

            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<TopApiReasponse> viewModelTopInfoResponse = null;
                if (viewModel != null) {
                    // The getter is called on every pass matching this mask.
                    // updateLiveDataRegistration(1, ...) then moves the slot-1 observer to the
                    // returned LiveData, or removes it when that is null.
                    viewModelTopInfoResponse = viewModel.getTopInfoResponse();
                }
                updateLiveDataRegistration(1, viewModelTopInfoResponse);

                TopApiReasponse viewModelTopInfoResponseGetValue = null;
                if (viewModelTopInfoResponse != null) {
                    viewModelTopInfoResponseGetValue = viewModelTopInfoResponse.getValue();
                }

                // A null response leaves all three lists null, which count as size 0 below, so the
                // sections are hidden. For example, a response with 2 posted items, no archive
                // list and 0 live items shows only the posted section.
                List<Archive> viewModelTopInfoResponseArchive = null;
                List<Live> viewModelTopInfoResponseLive = null;
                List<Archive> viewModelTopInfoResponsePosted = null;
                if (viewModelTopInfoResponseGetValue != null) {
                    // These four archives go to the included bindings later. They stay null when
                    // the response is null.
                    viewModelTopInfoResponseFirstArchive = viewModelTopInfoResponseGetValue.getFirstArchive();
                    viewModelTopInfoResponseArchive = viewModelTopInfoResponseGetValue.getArchive();
                    viewModelTopInfoResponseLive = viewModelTopInfoResponseGetValue.getLive();
                    viewModelTopInfoResponseSecondPosted = viewModelTopInfoResponseGetValue.getSecondPosted();
                    viewModelTopInfoResponsePosted = viewModelTopInfoResponseGetValue.getPosted();
                    viewModelTopInfoResponseFirstPosted = viewModelTopInfoResponseGetValue.getFirstPosted();
                    viewModelTopInfoResponseSecondArchive = viewModelTopInfoResponseGetValue.getSecondArchive();
                }

                int viewModelTopInfoResponseArchiveSize = viewModelTopInfoResponseArchive != null ? viewModelTopInfoResponseArchive.size() : 0;
                int viewModelTopInfoResponseLiveSize = viewModelTopInfoResponseLive != null ? viewModelTopInfoResponseLive.size() : 0;
                int viewModelTopInfoResponsePostedSize = viewModelTopInfoResponsePosted != null ? viewModelTopInfoResponsePosted.size() : 0;

                boolean viewModelTopInfoResponseHasArchive = viewModelTopInfoResponseArchiveSize > 0;
                boolean viewModelTopInfoResponseHasLive = viewModelTopInfoResponseLiveSize > 0;
                boolean viewModelTopInfoResponseHasPosted = viewModelTopInfoResponsePostedSize > 0;

                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= viewModelTopInfoResponseHasArchive ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= viewModelTopInfoResponseHasLive ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= viewModelTopInfoResponseHasPosted ? 0x40000L : 0x20000L;
                }

                // GONE rather than INVISIBLE, so hidden sections take no space.
                viewModelTopInfoResponseArchiveVisibility = viewModelTopInfoResponseHasArchive ? View.VISIBLE : View.GONE;
                viewModelTopInfoResponseLiveVisibility = viewModelTopInfoResponseHasLive ? View.VISIBLE : View.GONE;
                viewModelTopInfoResponsePostedVisibility = viewModelTopInfoResponseHasPosted ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // Fetched here only when 0x604 matches. Otherwise the local stays null and the
                    // no-movie step fetches the LiveData itself.
                    viewModelFavItemCount = viewModel.getFavItemCount();
                }
                updateLiveDataRegistration(2, viewModelFavItemCount);

                if (viewModelFavItemCount != null) {
                    viewModelFavItemCountGetValue = viewModelFavItemCount.getValue();
                }

                // safeUnbox turns a null Integer into 0, so a missing count behaves like zero: the
                // data views are hidden and the no-data view is shown. A count of 5 gives data
                // VISIBLE and no-data GONE.
                boolean viewModelFavItemCountIsZero = ViewDataBinding.safeUnbox(viewModelFavItemCountGetValue) == 0;

                if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModelFavItemCountIsZero) {
                        dirtyFlags |= 0x1000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000000L;
                    }
                }

                viewModelFavItemCountDataVisibility = viewModelFavItemCountIsZero ? View.GONE : View.VISIBLE;
                viewModelFavItemCountNoDataVisibility = viewModelFavItemCountIsZero ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<Image> viewModelRandomSecondImage = null;
                if (viewModel != null) {
                    viewModelRandomSecondImage = viewModel.getRandomSecondImage();
                }
                updateLiveDataRegistration(3, viewModelRandomSecondImage);

                Image viewModelRandomSecondImageGetValue = null;
                if (viewModelRandomSecondImage != null) {
                    viewModelRandomSecondImageGetValue = viewModelRandomSecondImage.getValue();
                }

                // With no image, the path is null and the banner container is hidden. setImageUri
                // still receives that null path.
                viewModelRandomSecondImagePath = viewModelRandomSecondImageGetValue != null ? viewModelRandomSecondImageGetValue.getImage_path() : null;
                boolean viewModelRandomSecondImageNotNull = viewModelRandomSecondImageGetValue != null;

                if ((dirtyFlags & 0x608L) != 0) {
                    dirtyFlags |= viewModelRandomSecondImageNotNull ? 0x400000L : 0x200000L;
                }

                viewModelRandomSecondImageVisibility = viewModelRandomSecondImageNotNull ? View.VISIBLE : View.GONE;
            }

            // Mask 0x644 also contains the favorite-count bit, so a count change alone recomputes
            // the archive count here even when the event list is unchanged.
            if ((dirtyFlags & 0x644L) != 0) {
                LiveData<EventListResponse> viewModelEventListResponse = null;
                if (viewModel != null) {
                    viewModelEventListResponse = viewModel.getEventListResponse();
                }
                updateLiveDataRegistration(6, viewModelEventListResponse);

                EventListResponse viewModelEventListResponseGetValue = null;
                if (viewModelEventListResponse != null) {
                    viewModelEventListResponseGetValue = viewModelEventListResponse.getValue();
                }

                List<Archive> viewModelEventListResponseArchives = null;
                if (viewModelEventListResponseGetValue != null) {
                    viewModelEventListResponseArchives = viewModelEventListResponseGetValue.getArchives();
                }

                int viewModelEventListResponseArchivesSize = 0;
                if (viewModelEventListResponseArchives != null) {
                    viewModelEventListResponseArchivesSize = viewModelEventListResponseArchives.size();
                }

                // The favorite list uses the narrower 0x640 mask. A count-only change therefore
                // leaves the visibility written by an earlier pass.
                if ((dirtyFlags & 0x640L) != 0) {
                    boolean viewModelEventListResponseHasArchives = viewModelEventListResponseArchivesSize != 0;
                    if ((dirtyFlags & 0x640L) != 0) {
                        dirtyFlags |= viewModelEventListResponseHasArchives ? 0x1000000L : 0x800000L;
                    }
                    viewModelEventListResponseFavoriteVisibility = viewModelEventListResponseHasArchives ? View.VISIBLE : View.GONE;
                }

                // Since size is never negative, size < 1 is the same test as size == 0, so this is
                // the negation of the hasArchives test above.
                viewModelEventListResponseNoArchives = viewModelEventListResponseArchivesSize < 1;

                if ((dirtyFlags & 0x644L) != 0) {
                    if (viewModelEventListResponseNoArchives) {
                        // 0x4000 is what lets the favorite-count step below run. With archives
                        // present, the count is not consulted.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }

            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<RankingReasponse> viewModelRankingReasponse = null;
                if (viewModel != null) {
                    viewModelRankingReasponse = viewModel.getRankingReasponse();
                }
                updateLiveDataRegistration(7, viewModelRankingReasponse);

                if (viewModelRankingReasponse != null) {
                    viewModelRankingReasponseGetValue = viewModelRankingReasponse.getValue();
                }

                // A null ranking counts as size 0, so the title is cleared rather than built from
                // an empty list.
                viewModelRankingReasponseSizeNotZero = (viewModelRankingReasponseGetValue != null ? viewModelRankingReasponseGetValue.size() : 0) > 0;

                if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModelRankingReasponseSizeNotZero) {
                        // 0x4000000 is set only when the size is above 0, so the get(0) below
                        // never runs on an empty ranking.
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
        }

        // the favorite count is only read when the event list has no archives
        boolean viewModelFavItemCountNotZero = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                viewModelFavItemCount = viewModel.getFavItemCount();
            }
            updateLiveDataRegistration(2, viewModelFavItemCount);
            // When the LiveData is present, its current value is used. A null value unboxes to 0
            // and so counts as no favorites.
            viewModelFavItemCountNotZero = ViewDataBinding.safeUnbox(viewModelFavItemCount != null ? viewModelFavItemCount.getValue() : viewModelFavItemCountGetValue) != 0;
        }

        int viewModelNoMovieVisibility = View.VISIBLE;
        String viewModelRankingReasponseTitle = null;
        if ((dirtyFlags & 0x4000000L) != 0) {
            RankingItem viewModelRankingReasponseGetValueInt0 = null;
            if (viewModelRankingReasponseGetValue != null) {
                viewModelRankingReasponseGetValueInt0 = viewModelRankingReasponseGetValue.get(0);
            }

            String viewModelRankingReasponseGet0PostTitle = null;
            if (viewModelRankingReasponseGetValueInt0 != null) {
                viewModelRankingReasponseGet0PostTitle = viewModelRankingReasponseGetValueInt0.getPost_title();
            }

            // The title is item 0's post title followed by a fixed suffix. A null post title
            // becomes the text "null" through Java string concatenation.
            viewModelRankingReasponseTitle = (viewModelRankingReasponseGet0PostTitle) + ("\u7dcf\u5408\u5168\u56fd\u30e9\u30f3\u30ad\u30f3\u30b0");
        }

        // viewModelNoMovieVisibility starts at View.VISIBLE, so the no-movie view is
        // shown only when the event list has no archives and the favorite count is nonzero. For
        // example, 0 archives and 3 favorites shows it, while 2 archives hides it whatever the
        // count is.
        if ((dirtyFlags & 0x644L) != 0) {
            // shown only when there are favorites but no event archives
            if (!viewModelEventListResponseNoArchives) {
                viewModelFavItemCountNotZero = false;
            }
            if ((dirtyFlags & 0x644L) != 0) {
                // With 0 archives and a count of 0, the step above gives false, so 0x20000000 is
                // recorded and the view is set to GONE.
                dirtyFlags |= viewModelFavItemCountNotZero ? 0x40000000L : 0x20000000L;
            }
            if (!viewModelFavItemCountNotZero) {
                viewModelNoMovieVisibility = View.GONE;
            }
        }

        // When the 0x680 bits are clear the text is null, but the write below uses the same test,
        // so that null never reaches the view. A non-empty ranking gives the built title, and an
        // empty or null ranking gives "".
        long rankingFlags = dirtyFlags & 0x680L;
        String viewModelRankingReasponseText = rankingFlags != 0 ? (viewModelRankingReasponseSizeNotZero ? viewModelRankingReasponseTitle : "") : null;

        if ((dirtyFlags & 0x400L) != 0) {
            // Only a full rebind hides the ad view. setViewModel and LiveData changes never touch
            // it.
            this.adManagerAdView.setVisibility(View.GONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.btnShowAllFavorite.setVisibility(viewModelEventListResponseFavoriteVisibility);
            this.rcvFavoriteVideo.setVisibility(viewModelEventListResponseFavoriteVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // Both the image path and the container's visibility come from the 0x608 block, so the
            // banner and its container always change together.
            BindingAdapters.setImageUri(this.imgSecondBanner, viewModelRandomSecondImagePath);
            this.mboundView9.setVisibility(viewModelRandomSecondImageVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.mboundView11.setVisibility(viewModelTopInfoResponsePostedVisibility);
            this.mboundView13.setVisibility(viewModelTopInfoResponseArchiveVisibility);
            // Archives go to the included bindings through setArchive. Their views update only
            // when executeBindingsOn runs them below.
            this.viewArchiveVideo1.setArchive(viewModelTopInfoResponseFirstArchive);
            this.viewArchiveVideo2.setArchive(viewModelTopInfoResponseSecondArchive);
            this.viewLive.setVisibility(viewModelTopInfoResponseLiveVisibility);
            this.viewPostedVideo1.setArchive(viewModelTopInfoResponseFirstPosted);
            this.viewPostedVideo2.setArchive(viewModelTopInfoResponseSecondPosted);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // mboundView5 and viewMyChannelData share one visibility and viewMyChannelNoData takes
            // the opposite, so exactly one of the two states is shown.
            this.mboundView5.setVisibility(viewModelFavItemCountDataVisibility);
            this.viewMyChannelData.setVisibility(viewModelFavItemCountDataVisibility);
            this.viewMyChannelNoData.setVisibility(viewModelFavItemCountNoDataVisibility);
        }
        if (rankingFlags != 0) {
            // setText skips the write when the text is unchanged, so repeated passes with the same
            // title leave the view alone.
            TextViewBindingAdapter.setText(this.txtUnivasCupRanking, viewModelRankingReasponseText);
        }
        if ((dirtyFlags & 0x644L) != 0) {
            // Written on any 0x644 change, using the no-archives and favorite-count results
            // computed in this pass.
            this.viewMyChannelNoMovie.setVisibility(viewModelNoMovieVisibility);
        }
        // The included bindings run last, after setArchive above, so they render the archives
        // chosen in this same pass. Each does work only if it has pending bindings.
        executeBindingsOn(viewPostedVideo1);
        executeBindingsOn(viewPostedVideo2);
        executeBindingsOn(viewArchiveVideo1);
        executeBindingsOn(viewArchiveVideo2);
    }
}
