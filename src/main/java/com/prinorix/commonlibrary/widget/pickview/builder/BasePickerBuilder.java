/*
 * Shared fluent setters for the picker builders. Each one writes one field of a single PickerStyle
 * and returns the concrete builder type through self, so chains keep subclass methods. The style
 * object goes as-is to the built view, which reads the wheel fields when its constructor creates
 * wheels and the bar fields when its dialog is first shown.
 */
package com.prinorix.commonlibrary.widget.pickview.builder;

import android.content.Context;

import com.prinorix.commonlibrary.widget.pickview.view.PickerStyle;

/**
 * 两种选择器共用的设置，每个方法返回 builder 本身以便链式调用
 */
public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    protected final Context context;
    /**
     * One instance per builder, shared by every build call. Views built from the same builder see
     * later setter changes until they read the values.
     */
    protected final PickerStyle style = new PickerStyle();

    protected BasePickerBuilder(Context context) {
        this.context = context;
    }

    /**
     * The unchecked cast holds because each subclass passes itself as B.
     */
    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setCancelText(String text) {
        style.cancelText = text;
        return self();
    }

    public B setSubmitText(String text) {
        style.submitText = text;
        return self();
    }

    /** 滚轮文字大小（sp） */
    public B setContentTextSize(int size) {
        style.contentTextSize = size;
        return self();
    }

    public B setTitleSize(int size) {
        style.titleSize = size;
        return self();
    }

    /** 取消、确定的文字大小（sp） */
    public B setSubCalSize(int size) {
        style.subCalSize = size;
        return self();
    }

    public B setTitleText(String text) {
        style.titleText = text;
        return self();
    }

    /** 点弹窗外部时是否关闭 */
    public B setOutSideCancelable(boolean cancelable) {
        style.outSideCancelable = cancelable;
        return self();
    }

    /** 滚轮为系统 NumberPicker，行距固定，此项不起作用 */
    public B setLineSpacingMultiplier(float multiplier) {
        return self();
    }

    public B setTitleColor(int color) {
        style.titleColor = color;
        return self();
    }

    public B setSubmitColor(int color) {
        style.submitColor = color;
        return self();
    }

    public B setCancelColor(int color) {
        style.cancelColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        style.titleBgColor = color;
        return self();
    }

    public B setBgColor(int color) {
        style.bgColor = color;
        return self();
    }

    /** true：屏幕中间的对话框；false：从底部弹出 */
    public B isDialog(boolean dialog) {
        style.isDialog = dialog;
        return self();
    }
}
