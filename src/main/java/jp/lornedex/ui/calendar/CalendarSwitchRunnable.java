/*
 * Wraps one CalendarFragment action in a Runnable so it can be posted or run later. The int type
 * picked at construction fixes which static fragment method run calls.
 */
package jp.lornedex.ui.calendar;

// Runs one of several CalendarFragment actions, chosen by type.
public final class CalendarSwitchRunnable implements Runnable {
    public final int type;
    public final CalendarFragment fragment;

    public CalendarSwitchRunnable(CalendarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Types 0 and 1 each pick their own action. Any other value, negatives included, applies
        // the extra view width.
        switch (type) {
            case 0:
                CalendarFragment.registerPageChangeListener(fragment);
                return;
            case 1:
                CalendarFragment.applyDefaultPosition(fragment);
                return;
            default:
                CalendarFragment.applyExtraViewWidth(fragment);
                return;
        }
    }
}
