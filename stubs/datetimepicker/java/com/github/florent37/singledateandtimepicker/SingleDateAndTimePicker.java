// Stand-in for florent37's SingleDateAndTimePicker (a wheel date picker view), which no served
// artifact has. Built on three android.widget.NumberPickers: year, month, day. It picks a date no
// later than the max date, keeps the time of day of the default date, and tells each listener the
// displayed date ("yyyy/MM/dd") and the Date whenever a wheel changes.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {
    private static final int MIN_YEAR = 1900;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Calendar calendar = Calendar.getInstance();
    private Calendar maxDate;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            updateRanges();
            for (OnDateChangedListener listener : listeners) {
                listener.onDateChanged(getDisplayedDate(), calendar.getTime());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        showDate();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setDefaultDate(Date date) {
        calendar.setTime(date);
        showDate();
    }

    public void setMaxDate(Date date) {
        maxDate = Calendar.getInstance();
        maxDate.setTime(date);
        showDate();
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    /** Puts the wheels on the kept date, then bounds them. */
    private void showDate() {
        int maxYear = maxDate != null ? maxDate.get(Calendar.YEAR) : Math.max(calendar.get(Calendar.YEAR), MIN_YEAR) + 100;
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(maxYear);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        updateRanges();
    }

    /**
     * Bounds month and day by the chosen year and month and by the max date (a NumberPicker moves
     * its value inside a new range), then sets the kept date from the wheels.
     */
    private void updateRanges() {
        int year = yearPicker.getValue();
        boolean maxYear = maxDate != null && year == maxDate.get(Calendar.YEAR);
        monthPicker.setMaxValue(maxYear ? maxDate.get(Calendar.MONTH) + 1 : 12);
        int month = monthPicker.getValue();
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.clear();
        firstOfMonth.set(year, month - 1, 1);
        int lastDay = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (maxYear && month == maxDate.get(Calendar.MONTH) + 1) {
            lastDay = Math.min(lastDay, maxDate.get(Calendar.DAY_OF_MONTH));
        }
        dayPicker.setMaxValue(lastDay);
        calendar.set(year, month - 1, dayPicker.getValue());
    }

    private String getDisplayedDate() {
        return String.format(Locale.ROOT, "%04d/%02d/%02d",
                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }
}
