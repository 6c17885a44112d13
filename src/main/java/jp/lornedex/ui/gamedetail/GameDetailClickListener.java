package jp.lornedex.ui.gamedetail;

import android.view.View;

// Forwards clicks to the GameDetailFragment handler chosen by type.
public final class GameDetailClickListener implements View.OnClickListener {
    public final int type;
    public final GameDetailFragment fragment;

    /**
     * The type is fixed at construction, so an instance always reaches the same handler. A view
     * needing another handler needs its own instance.
     */
    public GameDetailClickListener(GameDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        GameDetailFragment fragment = this.fragment;
        // Values 0 to 3 each map to their own handler. 4 and any value outside that range,
        // including negatives, fall through to onClickType4, so a mistyped type runs the last
        // handler instead of failing.
        switch (type) {
            // Callers pass these numbers directly, so renumbering or reordering cases rewires
            // existing listeners without any compile error.
            case 0:
                PremiumObserver.onPlanSelectionClick(fragment, view);
                return;
            case 1:
                GameDetailFragment.onClickType1(fragment, view);
                return;
            case 2:
                GameDetailFragment.onClickType2(fragment, view);
                return;
            case 3:
                GameDetailFragment.onClickType3(fragment, view);
                return;
            default:
                GameDetailFragment.onClickType4(fragment, view);
                return;
        }
    }
}
