/*
 * Holds typed handles for a layout made of a players container and four video player views, with
 * no bound variables. A subclass looks the views up and passes them to the constructor, which
 * forwards the root view and local field count to ViewDataBinding and keeps each view in a public
 * final field for callers to use directly.
 */
package jp.lornedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.ui.gamedetail.VideoPlayerView;

public abstract class FragmentMultiViewPattern1Binding extends ViewDataBinding {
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

    public FragmentMultiViewPattern1Binding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout playersContainer,
            VideoPlayerView videoContainer, VideoPlayerView videoContainer2,
            VideoPlayerView videoContainer3, VideoPlayerView videoContainer4) {
        // The shown subclass passes 0 here, since this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.playersContainer = playersContainer;
        this.videoContainer = videoContainer;
        this.videoContainer2 = videoContainer2;
        this.videoContainer3 = videoContainer3;
        this.videoContainer4 = videoContainer4;
    }
}
