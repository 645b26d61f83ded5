/*
 * Single-wheel picker over a list. setPicker turns each item into its String.valueOf text and sets
 * the wheel's range to the list indices 0..size-1, so the submitted value is the item's index.
 */
package com.prinorix.commonlibrary.widget.pickview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.prinorix.commonlibrary.widget.pickview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * 一级选项选择器：滚轮显示各项的 toString，确定时回报选中位置
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    /**
     * Empty until setPicker runs, so submit does nothing before then.
     */
    private List<T> items = Collections.emptyList();

    public OptionsPickerView(Context context, PickerStyle style, OnOptionsSelectListener listener) {
        super(context, style);
        this.listener = listener;
        wheel = createWheel();
    }

    public void setPicker(List<T> items) {
        // The list is kept as given; changes to it reach the wheel only through another setPicker
        // call.
        this.items = items;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // 换列表前先清掉旧的显示值，否则新的最大值可能超出旧数组
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // Example: 3 items give the range 0..2. An empty list gives 0..0 with no display texts,
        // and submit skips it.
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setDisplayedValues(names.length == 0 ? null : names);
        wheel.setWrapSelectorWheel(style.cyclic);
    }

    @Override
    protected View createWheels() {
        return wheel;
    }

    @Override
    protected void onSubmit(View v) {
        if (!items.isEmpty()) {
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
