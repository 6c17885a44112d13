// Stand-in for the Brightcove player SDK's ExoPlayerVideoDisplayComponent, which no served artifact
// has. It hands out a real ExoPlayer (exoplayer-core), built on first use; the stand-in view opens no
// media in it, so the player only keeps what it is set to, such as the playback speed.
package com.brightcove.player.display;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class ExoPlayerVideoDisplayComponent extends VideoDisplayComponent {
    private final Context context;
    private ExoPlayer exoPlayer;

    public ExoPlayerVideoDisplayComponent(Context context) {
        this.context = context;
    }

    public ExoPlayer getExoPlayer() {
        if (exoPlayer == null) exoPlayer = new SimpleExoPlayer.Builder(context).build();
        return exoPlayer;
    }
}
