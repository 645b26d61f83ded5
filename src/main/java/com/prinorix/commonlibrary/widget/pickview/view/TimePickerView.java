/*
 * Date-time picker whose whole state is one Calendar, value. Each wheel edit runs readWheels,
 * which writes the visible wheels into value and clamps it into start..end. It then runs refresh,
 * which resets every wheel's range and shown number from value. The constructor runs clamp and
 * then refresh once, so the wheels start inside the range. Submit reports value as a Date.
 */
package com.prinorix.commonlibrary.widget.pickview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.prinorix.commonlibrary.widget.pickview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器：年、月、日、时、分、秒中 type 为 true 的各一个滚轮，只能选 start 到 end 之间的时间
 */
public class TimePickerView extends BasePickerView {
    /**
     * Index i of type, labels and wheels refers to FIELDS[i]. Index 1 (month) and index 2 (day)
     * get special handling below.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar value;
    private final Calendar start;
    private final Calendar end;
    private final LinearLayout row;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    /**
     * date 为空时取当前时间；start、end 为空时不限（1900 年至 2100 年）；labels 为空时不加单位
     */
    public TimePickerView(Context context, PickerStyle style, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end, String[] labels) {
        super(context, style);
        this.listener = listener;
        // End defaults to the first instant of 2101, so all of 2100 can be picked.
        this.start = start != null ? start : yearStart(1900);
        this.end = end != null ? end : yearStart(2101);
        value = Calendar.getInstance();
        if (date != null) {
            // Copies only the millis, so the wheels never change the caller's Calendar.
            value.setTimeInMillis(date.getTimeInMillis());
        }
        row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                String label = labels == null ? "" : labels[i];
                NumberPicker wheel = createWheel();
                // Shows the number followed by its label, e.g. 5 followed by the month label.
                wheel.setFormatter(v -> v + label);
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    readWheels();
                    refresh();
                });
                wheels[i] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        clamp();
        refresh();
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /** 滚轮上的值写回 value；日超出当月天数时取当月最后一天 */
    private void readWheels() {
        int day = wheels[2] != null ? wheels[2].getValue() : value.get(Calendar.DAY_OF_MONTH);
        // Day drops to 1 before year and month change so the lenient Calendar can't roll over.
        // From 31 January, setting the month to February would otherwise land in March.
        value.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                // The month wheel shows 1-12 while Calendar.MONTH is 0-11, hence the -1.
                value.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
            }
        }
        // In the example above, in 2024 day 31 becomes 29, the last day of February.
        value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
    }

    private void clamp() {
        if (value.before(start)) {
            value.setTimeInMillis(start.getTimeInMillis());
        } else if (value.after(end)) {
            value.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** 各滚轮的范围与当前值跟着 value 走（如二月只到 28 或 29 日） */
    private void refresh() {
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        // Only the year range follows start and end. The other fields span their full range, and
        // clamp snaps an out-of-range pick back onto the bound.
        int[] max = {end.get(Calendar.YEAR), 12, value.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                // The range is set before the value so the new value falls inside it.
                wheel.setMinValue(min[i]);
                wheel.setMaxValue(max[i]);
                wheel.setValue(i == 1 ? value.get(Calendar.MONTH) + 1 : value.get(FIELDS[i]));
                wheel.setWrapSelectorWheel(style.cyclic);
            }
        }
    }

    @Override
    protected View createWheels() {
        return row;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onTimeSelect(value.getTime(), v);
    }
}
