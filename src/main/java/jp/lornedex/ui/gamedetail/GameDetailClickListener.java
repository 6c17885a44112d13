/*
 * Adapts the game detail screen's click handlers to View.OnClickListener. Each instance holds the
 * fragment and an int type. onClick passes the fragment and the clicked view to the static handler
 * that type selects. The type never changes after construction, so each distinct handler needs its
 * own listener instance. Type 0 routes through PremiumObserver, and every other type routes to a
 * GameDetailFragment method.
 */
package jp.lornedex.ui.gamedetail;

import android.view.View;

// Forwards clicks to the GameDetailFragment handler chosen by type.
public final class GameDetailClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read only by the switch in onClick.
     */
    public final int type;
    /**
     * Passed unchanged as the first argument to whichever handler runs.
     */
    public final GameDetailFragment fragment;

    public GameDetailClickListener(GameDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 24 each map to their own handler. 25 and any value outside that range,
        // including negatives, fall through to onControllerBackgroundClick, so a mistyped type runs
        // the last handler instead of failing.
        switch (type) {
            case 0:
                // This is the only case whose handler lives outside GameDetailFragment. Moving or
                // renumbering it changes which class handles the click.
                PremiumObserver.onPlanSelectionClick(fragment, view);
                return;
            case 1:
                GameDetailFragment.onBackClick(fragment, view);
                return;
            case 2:
                GameDetailFragment.onShowAllOverviewClick(fragment, view);
                return;
            case 3:
                GameDetailFragment.onHideOverviewClick(fragment, view);
                return;
            case 4:
                GameDetailFragment.onShowAllParticipantsClick(fragment, view);
                return;
            case 5:
                GameDetailFragment.onShareClick(fragment, view);
                return;
            case 6:
                // Types 6 to 11 and 12 to 15 call separate portrait and landscape methods for play
                // or pause, mute, speed and full screen. Rewind (7) and forward (8) have only one
                // handler each, so a landscape control needs the type of its own variant.
                GameDetailFragment.onPlayPausePortraitClick(fragment, view);
                return;
            case 7:
                GameDetailFragment.onRewindClick(fragment, view);
                return;
            case 8:
                GameDetailFragment.onForwardClick(fragment, view);
                return;
            case 9:
                GameDetailFragment.onMutePortraitClick(fragment, view);
                return;
            case 10:
                GameDetailFragment.onSpeedPortraitClick(fragment, view);
                return;
            case 11:
                GameDetailFragment.onFullScreenPortraitClick(fragment, view);
                return;
            case 12:
                GameDetailFragment.onPlayPauseLandClick(fragment, view);
                return;
            case 13:
                GameDetailFragment.onMuteLandClick(fragment, view);
                return;
            case 14:
                GameDetailFragment.onSpeedLandClick(fragment, view);
                return;
            case 15:
                GameDetailFragment.onFullScreenLandClick(fragment, view);
                return;
            case 16:
                // Type 16 goes to the video player handler, and 17 to 19 go to the speed list
                // controls.
                GameDetailFragment.onVideoPlayerClick(fragment, view);
                return;
            case 17:
                GameDetailFragment.onCloseSpeedListClick(fragment, view);
                return;
            case 18:
                GameDetailFragment.onSpeedListTitleLandClick(fragment, view);
                return;
            case 19:
                GameDetailFragment.onCurrentSpeedLandClick(fragment, view);
                return;
            case 20:
                // The timestamp tab (20) and chapter tab (21) are separate types with separate
                // handlers.
                GameDetailFragment.onTimeStampTabClick(fragment, view);
                return;
            case 21:
                GameDetailFragment.onChapterTabClick(fragment, view);
                return;
            case 22:
                GameDetailFragment.onHelpClick(fragment, view);
                return;
            case 23:
                GameDetailFragment.onGameHelpClick(fragment, view);
                return;
            case 24:
                GameDetailFragment.onHideParticipantsClick(fragment, view);
                return;
            default:
                GameDetailFragment.onControllerBackgroundClick(fragment, view);
                return;
        }
    }
}
