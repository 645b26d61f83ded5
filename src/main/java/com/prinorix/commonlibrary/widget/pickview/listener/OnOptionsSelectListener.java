/*
 * OptionsPickerView calls it only when its list is not empty, passing 0 for options2 and options3.
 */
package com.prinorix.commonlibrary.widget.pickview.listener;

import android.view.View;

/**
 * 选项选择器点了确定：三级的选中位置（只有一级时后两个为 0）与确定按钮
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
