// Stand-in for the Brightcove player SDK's BrightcoveExoPlayerVideoView, which no served artifact
// has. A plain View that plays nothing: it keeps the video id and the play / pause / seek / mute
// state it is given, so the screens around it can run; the playback speed is set on the ExoPlayer
// that its video display hands out.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.display.VideoDisplayComponent;

public class BrightcoveExoPlayerVideoView extends FrameLayout {
    private String videoId;
    private boolean playing;
    private int currentPosition;
    private boolean mute;
    private final ExoPlayerVideoDisplayComponent videoDisplay;

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoDisplay = new ExoPlayerVideoDisplayComponent(context);
    }

    public VideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        currentPosition = 0;
    }

    public String getVideoId() {
        return videoId;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    /** Stops and goes back to the start. */
    public void stopPlayback() {
        playing = false;
        currentPosition = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
        currentPosition = Math.max(0, msec);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
