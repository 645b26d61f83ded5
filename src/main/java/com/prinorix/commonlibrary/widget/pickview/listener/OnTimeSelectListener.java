/*
 * TimePickerView calls it on submit with the Date of its clamped value.
 */
package com.prinorix.commonlibrary.widget.pickview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点了确定：选中的时间与确定按钮
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
