/*
 * Wraps one deferred action in a Runnable. The type picks both the static method that run calls
 * and the class the stored target is cast to.
 */
package jp.lornedex.ui.gamedetail;

// Runs one of several actions on the target, chosen by type.
public final class GameDetailSwitchRunnable implements Runnable {
    public final int type;
    /**
     * Typed as Object because types 0 to 3 cast it to GameDetailFragment, while every other value
     * casts it to VideoPlayerView. A target of the wrong class throws ClassCastException only when
     * run executes, not at construction.
     */
    public final Object target;

    public GameDetailSwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Types 0 and 3 are handled by EventDetailObserver and ParticipantsTextWatcher,
                // not by GameDetailFragment itself.
                EventDetailObserver.collapseOverview((GameDetailFragment) target);
                return;
            case 1:
                GameDetailFragment.hideControllerViews((GameDetailFragment) target);
                return;
            case 2:
                GameDetailFragment.hideCurrentSpeedLabel((GameDetailFragment) target);
                return;
            case 3:
                ParticipantsTextWatcher.updateShowAllParticipants((GameDetailFragment) target);
                return;
            default:
                VideoPlayerView.hideController((VideoPlayerView) target);
                return;
        }
    }
}
