/*
 * Holds typed handles for a layout that arranges four video player views inside a players
 * container with one horizontal and one vertical guideline, and binds no variables. A subclass
 * supplies every view through the constructor, which forwards the root view and local field count
 * to ViewDataBinding and stores the rest in final fields, so callers never look views up by id.
 * The constructor takes guidelineHor before guidelineVer, and a subclass must follow that order
 * because both have the same type.
 */
package jp.lornedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.ui.gamedetail.VideoPlayerView;

public abstract class FragmentMultiViewPattern2Binding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineHor;
    @NonNull
    public final Guideline guidelineVer;
    @NonNull
    public final ConstraintLayout playersContainer;
    @NonNull
    public final VideoPlayerView videoContainer;
    @NonNull
    public final VideoPlayerView videoContainer2;
    @NonNull
    public final VideoPlayerView videoContainer3;
    @NonNull
    public final VideoPlayerView videoContainer4;

    public FragmentMultiViewPattern2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline guidelineHor, Guideline guidelineVer,
            ConstraintLayout playersContainer, VideoPlayerView videoContainer,
            VideoPlayerView videoContainer2, VideoPlayerView videoContainer3,
            VideoPlayerView videoContainer4) {
        // The shown subclass passes 0 as the local field count because nothing in this layout is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineHor = guidelineHor;
        this.guidelineVer = guidelineVer;
        this.playersContainer = playersContainer;
        this.videoContainer = videoContainer;
        this.videoContainer2 = videoContainer2;
        this.videoContainer3 = videoContainer3;
        this.videoContainer4 = videoContainer4;
    }
}
