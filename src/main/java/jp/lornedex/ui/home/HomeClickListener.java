/*
 * Adapts home screen click handlers to View.OnClickListener. Each instance holds the fragment and
 * an int type, and onClick passes the fragment and the clicked view to the static handler that
 * type selects. The type is fixed at construction, so each distinct handler needs its own listener
 * instance. Types 0 and 1 route through PremiumBannerObserver, and the rest go to HomeFragment
 * methods.
 */
package jp.lornedex.ui.home;

import android.view.View;

// Forwards clicks to the HomeFragment handler chosen by type.
public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 16 each have a case. 17 and any value outside that range, negatives
        // included, run onMyChannelClick.
        switch (type) {
            case 0:
                PremiumBannerObserver.onPremiumBanner1Click(fragment, view);
                return;
            case 1:
                PremiumBannerObserver.onPremiumBanner2Click(fragment, view);
                return;
            case 2:
                // Type numbers do not follow pairing. The first archive video is 2 but the second
                // is 9, while the posted videos use 10 and 11.
                HomeFragment.onArchiveVideoFirstClick(fragment, view);
                return;
            case 3:
                // Types 3 and 16 call two distinct guidance-or-channel methods, so swapping them
                // changes which method runs.
                HomeFragment.onGuidanceOrMyChannelClick(fragment, view);
                return;
            case 4:
                HomeFragment.onSearchCompetitionClick(fragment, view);
                return;
            case 5:
                HomeFragment.onTopBannerLinkClick(fragment, view);
                return;
            case 6:
                HomeFragment.onTabArchiveVideoClick(fragment, view);
                return;
            case 7:
                HomeFragment.onTabPostedVideoClick(fragment, view);
                return;
            case 8:
                HomeFragment.onMultiViewClick(fragment, view);
                return;
            case 9:
                HomeFragment.onArchiveVideoSecondClick(fragment, view);
                return;
            case 10:
                HomeFragment.onPostedVideoFirstClick(fragment, view);
                return;
            case 11:
                HomeFragment.onPostedVideoSecondClick(fragment, view);
                return;
            case 12:
                // Posted and archive video searches use separate types, 12 and 14, with separate
                // handlers.
                HomeFragment.onSearchVideoPostedClick(fragment, view);
                return;
            case 13:
                HomeFragment.onOpenUnivasCupAboutClick(fragment, view);
                return;
            case 14:
                HomeFragment.onSearchVideoArchiveClick(fragment, view);
                return;
            case 15:
                HomeFragment.onUnivasCupRankingClick(fragment, view);
                return;
            case 16:
                HomeFragment.onGuidanceOrMyChannelSecondClick(fragment, view);
                return;
            default:
                HomeFragment.onMyChannelClick(fragment, view);
                return;
        }
    }
}
