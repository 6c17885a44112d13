// Stand-in for the Brightcove player SDK's VideoDisplayComponent, which no served artifact has:
// the type BrightcoveExoPlayerVideoView.getVideoDisplay() hands out.
package com.brightcove.player.display;

public class VideoDisplayComponent {
}
