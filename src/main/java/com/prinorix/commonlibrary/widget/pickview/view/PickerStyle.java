/*
 * Mutable settings with defaults of 17 sp for all text, outside-touch cancel on, no wheel wrap and
 * bottom-sheet mode. Colors are ARGB ints. BasePickerView and its subclasses read the fields
 * directly.
 */
package com.prinorix.commonlibrary.widget.pickview.view;

/**
 * 选择器的文字、颜色与弹出方式，由 builder 填写；字号单位为 sp
 */
public class PickerStyle {
    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int contentTextSize = 17;
    public int titleSize = 17;
    public int subCalSize = 17;
    public int titleColor = 0xFF333333;
    public int submitColor = 0xFF333333;
    public int cancelColor = 0xFF333333;
    public int titleBgColor = 0xFFFFFFFF;
    public int bgColor = 0xFFFFFFFF;
    public int textColorCenter = 0xFF333333;
    public boolean outSideCancelable = true;
    public boolean cyclic = false;
    /** true：屏幕中间的对话框；false：从底部弹出 */
    public boolean isDialog = false;
}
