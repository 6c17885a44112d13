/*
 * Adapts CalendarFragment touch handlers to View.OnTouchListener. The type fixed at construction
 * chooses the handler.
 */
package jp.lornedex.ui.calendar;

import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to the CalendarFragment handler chosen by type.
public final class CalendarTouchListener implements View.OnTouchListener {
    public final int type;
    public final CalendarFragment fragment;

    public CalendarTouchListener(CalendarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only 0 selects the tab layout handler, and every other value goes to the extra view
        // handler. The handler's boolean is returned unchanged, so the handler decides whether the
        // event is consumed.
        switch (type) {
            case 0:
                return CalendarFragment.onTabLayoutTouch(fragment, view, event);
            default:
                return CalendarFragment.onViewExtraTouch(fragment, view, event);
        }
    }
}
