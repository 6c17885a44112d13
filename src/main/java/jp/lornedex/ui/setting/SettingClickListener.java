/*
 * Adapts settings screen click handlers to View.OnClickListener. The type given at construction
 * picks one static SettingFragment method, which receives the fragment and the clicked view. Each
 * instance serves a single type, so every distinct destination needs its own listener instance.
 */
package jp.lornedex.ui.setting;

import android.view.View;

// Forwards clicks to the SettingFragment handler chosen by type.
public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 13 each have a case. 14 and any value outside that range, negatives
        // included, run openPlanCancel.
        switch (type) {
            case 0:
                SettingFragment.openPlanSelection(fragment, view);
                return;
            case 1:
                SettingFragment.openRedeem(fragment, view);
                return;
            case 2:
                SettingFragment.openGuidance(fragment, view);
                return;
            case 3:
                // Types 3 and 6 call different methods, openPlanHelpOrGuidance and openPlanHelp,
                // so they are not interchangeable.
                SettingFragment.openPlanHelpOrGuidance(fragment, view);
                return;
            case 4:
                SettingFragment.openMultiView(fragment, view);
                return;
            case 5:
                // Type 5 opens the website and type 13 the homepage, through separate methods.
                SettingFragment.openUnivasWebsite(fragment, view);
                return;
            case 6:
                SettingFragment.openPlanHelp(fragment, view);
                return;
            case 7:
                SettingFragment.openMyChannel(fragment, view);
                return;
            case 8:
                SettingFragment.openNews(fragment, view);
                return;
            case 9:
                SettingFragment.openContactUs(fragment, view);
                return;
            case 10:
                // Types 10 to 12 open the terms, privacy policy and license screens in that order.
                SettingFragment.openTermsOfUse(fragment, view);
                return;
            case 11:
                SettingFragment.openPrivacyPolicy(fragment, view);
                return;
            case 12:
                SettingFragment.openLicense(fragment, view);
                return;
            case 13:
                SettingFragment.openUnivasHomepage(fragment, view);
                return;
            default:
                SettingFragment.openPlanCancel(fragment, view);
                return;
        }
    }
}
