// Stand-in for the Brightcove player SDK's LifecycleUtil, which no served artifact has. It binds a
// video view to the screen's lifecycle; the stand-in view keeps no state to save or restore, so
// onCreateView only records the activity.
package com.brightcove.player.util;

import android.app.Activity;
import android.os.Bundle;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

public class LifecycleUtil {
    private final BrightcoveExoPlayerVideoView videoView;
    private Activity activity;

    public LifecycleUtil(BrightcoveExoPlayerVideoView videoView) {
        this.videoView = videoView;
    }

    public void onCreateView(Bundle savedInstanceState, Activity activity) {
        this.activity = activity;
    }
}
