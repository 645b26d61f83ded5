/*
 * Base for pop-up pickers: subclasses build wheels with createWheel, return them from createWheels
 * and handle confirm in onSubmit. show builds the dialog on its first call and reuses it after
 * that, so createWheels runs once per view. The dialog stacks a 44dp bar above the wheels. Cancel
 * only dismisses, while submit calls onSubmit before dismissing, so the wheels still hold their
 * values when it is read.
 */
package com.prinorix.commonlibrary.widget.pickview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.tools.MyFactory;

/**
 * 选择器弹窗：顶栏为 取消 / 标题 / 确定，下方是子类给出的滚轮
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final PickerStyle style;
    /**
     * Null until the first show.
     */
    private Dialog dialog;

    protected BasePickerView(Context context, PickerStyle style) {
        this.context = context;
        this.style = style;
    }

    /** 滚轮区域 */
    protected abstract View createWheels();

    /** 点了确定 */
    protected abstract void onSubmit(View v);

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    /** 一个滚轮，字号与颜色取自 style（系统 NumberPicker 在 Android 10 起才能改） */
    protected NumberPicker createWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Stops the NumberPicker's inner text field from taking focus, so touching the wheel
        // doesn't open the keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // NumberPicker.setTextSize takes pixels, so the sp size is converted first: 17 sp at a
            // scaled density of 3 gives 51 px.
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentTextSize,
                    context.getResources().getDisplayMetrics()));
            wheel.setTextColor(style.textColorCenter);
        }
        return wheel;
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(style.titleBgColor);
        TextView cancel = barText(style.cancelText, style.cancelColor, style.subCalSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = barText(style.titleText, style.titleColor, style.titleSize);
        TextView submit = barText(style.submitText, style.submitColor, style.subCalSize);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        // A zero width with weight 1 lets the title fill the space between the two buttons, which
        // keep their text width.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(style.bgColor);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, MyFactory.dip2px(context, 44));
        root.addView(createWheels(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Must come before setContentView, since window features can't be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // This covers only outside touches; the back key still cancels, as with any Dialog.
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(style.bgColor));
        // Dialog mode fixes the width at 300dp. Bottom mode spans the full width and slides in
        // with the library's animation style.
        if (style.isDialog) {
            window.setLayout(MyFactory.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
        }
        return dialog;
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // PickerStyle sizes are sp, so COMPLEX_UNIT_SP keeps them scaled with the user's font
        // setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = MyFactory.dip2px(context, 16);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }
}
