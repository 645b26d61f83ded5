/*
 * Collects wheel visibility, initial date, range and unit labels, and build hands them with the
 * shared style to a new TimePickerView.
 */
package com.prinorix.commonlibrary.widget.pickview.builder;

import android.content.Context;

import com.prinorix.commonlibrary.widget.pickview.listener.OnTimeSelectListener;
import com.prinorix.commonlibrary.widget.pickview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建
 */
public class TimePickerBuilder extends BasePickerBuilder<TimePickerBuilder> {
    private final OnTimeSelectListener listener;
    /**
     * By default only year, month and day show. The view reads all six entries, so a replacement
     * array needs six.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** 依次为 年、月、日、时、分、秒 是否显示 */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** 滚轮是否循环 */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        style.cyclic = cyclic;
        return this;
    }

    /** 初始选中的时间，为空时取当前时间 */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** 可选范围，为空的一端不限 */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Stored as given, and the view keeps them uncopied as well, so later changes to these
        // Calendars move the range.
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** 各滚轮数字后的单位 */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Each label goes right after its wheel's number, in the same index order as setType.
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, style, listener, type, date, startDate, endDate, labels);
    }
}
