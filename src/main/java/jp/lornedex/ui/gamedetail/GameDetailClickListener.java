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
        // Values 0 to 24 each map to their own handler. 25 and any value outside that range,
        // including negatives, fall through to onClickType25, so a mistyped type runs the last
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
            case 4:
                GameDetailFragment.onClickType4(fragment, view);
                return;
            case 5:
                GameDetailFragment.onClickType5(fragment, view);
                return;
            case 6:
                GameDetailFragment.onClickType6(fragment, view);
                return;
            case 7:
                GameDetailFragment.onClickType7(fragment, view);
                return;
            case 8:
                GameDetailFragment.onClickType8(fragment, view);
                return;
            case 9:
                GameDetailFragment.onClickType9(fragment, view);
                return;
            case 10:
                GameDetailFragment.onClickType10(fragment, view);
                return;
            case 11:
                GameDetailFragment.onClickType11(fragment, view);
                return;
            case 12:
                GameDetailFragment.onClickType12(fragment, view);
                return;
            case 13:
                GameDetailFragment.onClickType13(fragment, view);
                return;
            case 14:
                GameDetailFragment.onClickType14(fragment, view);
                return;
            case 15:
                GameDetailFragment.onClickType15(fragment, view);
                return;
            case 16:
                GameDetailFragment.onClickType16(fragment, view);
                return;
            case 17:
                GameDetailFragment.onClickType17(fragment, view);
                return;
            case 18:
                GameDetailFragment.onClickType18(fragment, view);
                return;
            case 19:
                GameDetailFragment.onClickType19(fragment, view);
                return;
            case 20:
                GameDetailFragment.onClickType20(fragment, view);
                return;
            case 21:
                GameDetailFragment.onClickType21(fragment, view);
                return;
            case 22:
                GameDetailFragment.onClickType22(fragment, view);
                return;
            case 23:
                GameDetailFragment.onClickType23(fragment, view);
                return;
            case 24:
                GameDetailFragment.onClickType24(fragment, view);
                return;
            default:
                GameDetailFragment.onClickType25(fragment, view);
                return;
        }
    }
}
