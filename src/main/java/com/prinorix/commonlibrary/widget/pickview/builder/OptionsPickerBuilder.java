/*
 * Builder for the single-wheel option picker. build passes the shared style and the listener to a
 * new OptionsPickerView, and its items come later through setPicker.
 */
package com.prinorix.commonlibrary.widget.pickview.builder;

import android.content.Context;

import com.prinorix.commonlibrary.widget.pickview.listener.OnOptionsSelectListener;
import com.prinorix.commonlibrary.widget.pickview.view.OptionsPickerView;

/**
 * 选项选择器的构建：build 之后用 setPicker 给出选项，再 show
 */
public class OptionsPickerBuilder extends BasePickerBuilder<OptionsPickerBuilder> {
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** 滚轮文字颜色 */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        // Read when build creates the wheel, so set it before build; it is applied only on Android
        // 10 and up.
        style.textColorCenter = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, style, listener);
    }
}
