/*
 * Declares typed handles for a multi-view player screen: a back button, a live-selection button
 * and panel, a progress bar, two guidelines, and four video player views in a players container,
 * plus the MultiViewViewModel the layout binds to. A concrete subclass finds every view once and
 * passes it to the constructor, and callers then reach views through these final fields instead of
 * searching the hierarchy. The subclass writes mViewModel through setViewModel, and getViewModel
 * reads it back.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.ui.gamedetail.MultiViewViewModel;
import jp.lornedex.ui.gamedetail.SelectLiveView;
import jp.lornedex.ui.gamedetail.VideoPlayerView;

public abstract class FragmentMultiViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final Guideline guidelineHor;
    @NonNull
    public final Guideline guidelineVer;
    @NonNull
    public final ConstraintLayout playersContainer;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final ImageView selectLiveButton;
    @NonNull
    public final SelectLiveView selectLiveView;
    /**
     * videoContainer to videoContainer4 are the four player slots, filled in that order from
     * binding slots 7 to 10 by the shown subclass.
     */
    @NonNull
    public final VideoPlayerView videoContainer;
    @NonNull
    public final VideoPlayerView videoContainer2;
    @NonNull
    public final VideoPlayerView videoContainer3;
    @NonNull
    public final VideoPlayerView videoContainer4;
    @Bindable
    protected MultiViewViewModel mViewModel;

    public FragmentMultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton, Guideline guidelineHor, Guideline guidelineVer,
            ConstraintLayout playersContainer, ProgressBar progress,
            ConstraintLayout rootContainer, ImageView selectLiveButton,
            SelectLiveView selectLiveView, VideoPlayerView videoContainer,
            VideoPlayerView videoContainer2, VideoPlayerView videoContainer3,
            VideoPlayerView videoContainer4) {
        // Only the root view and the count of observed fields go to ViewDataBinding; the view
        // handles are stored afterwards and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.guidelineHor = guidelineHor;
        this.guidelineVer = guidelineVer;
        this.playersContainer = playersContainer;
        this.progress = progress;
        this.rootContainer = rootContainer;
        this.selectLiveButton = selectLiveButton;
        this.selectLiveView = selectLiveView;
        this.videoContainer = videoContainer;
        this.videoContainer2 = videoContainer2;
        this.videoContainer3 = videoContainer3;
        this.videoContainer4 = videoContainer4;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; null is accepted and
     * leaves the screen bound to no model.
     */
    public abstract void setViewModel(@Nullable MultiViewViewModel viewModel);

    /**
     * Returns the model last passed to setViewModel, or null if none has been set.
     */
    @Nullable
    public MultiViewViewModel getViewModel() {
        return mViewModel;
    }
}
