/*
 * Shows a modal loading box with a spinning image and an optional text line, through one shared
 * instance. Callers chain contentText and canceledOnTouchOutside on getInstance(), then call show,
 * which builds a new AlertDialog on each call. show starts an endless rotation on the image and
 * ties its end to the dialog's dismissal. It then resizes the window to a centered 120 dp square
 * with no dimming behind it.
 */
package com.prinorix.commonlibrary.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.tools.MyFactory;

/**
 * 简单的加载等待的dialog，转圈的dialog
 * 单例创建
 * 每次调用都要设置内容
 * 且设置方法完毕后需要调用canceledOnTouchOutside(boolean cancel)来重置点击dialog外是否允许退出
 */
public class DialogLoading {
    /**
     * Shared by every caller, so the content and canceled values set for one show stay in place
     * for the next call unless they are set again.
     */
    private static DialogLoading dialogLoading;
    //加载内容
    private String content="";
    //是否可以取消（默认为false，不可以）
    private boolean canceled=false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DialogLoading getInstance(){
        if (dialogLoading==null){
            dialogLoading = new DialogLoading();
        }
        return dialogLoading;
    }

    /**
     * 设置每次调用的dialog内容
     **/
    public DialogLoading contentText(String txt){
        this.content=txt;
        return this;
    }
    /**
     * 设置点击dialog外是否可以取消
     **/
    public DialogLoading canceledOnTouchOutside(boolean canceled){
        this.canceled=canceled;
        return this;
    }
    /**
     * 创建并显示dialog
     **/
    public AlertDialog show(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog alertDialog = builder.create();

        // Inflated with a null parent because the AlertDialog hosts this view through setView
        // below.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_layout, null);
        TextView txtTitle = inflate.findViewById(R.id.txt_loading);
        ImageView im = inflate.findViewById(R.id.im_loading);
        // A null or empty content hides the label, so only the spinner is shown.
        if (TextUtils.isEmpty(content)){
            txtTitle.setVisibility(View.GONE);
        }else{
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(content);
        }

        alertDialog.setCanceledOnTouchOutside(canceled);
        alertDialog.setView(inflate);
        alertDialog.show();
        // The animator repeats forever, so cancelling it in the dismiss listener is what stops the
        // rotation updates once the dialog closes.
        ValueAnimator animator = startAnimation(im);
        alertDialog.setOnDismissListener(dialog -> animator.cancel());
        // Window setup runs after show(), because the dialog builds its content views then, and
        // the lookup of the custom frame below relies on them.
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = MyFactory.dip2px(mContext, 120);
            attributes.height = MyFactory.dip2px(mContext, 120);
            attributes.gravity = Gravity.CENTER;
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_custom_toast);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//不昏暗后面的界面
            window.setAttributes(attributes);
            // The frame with id custom is where AlertDialog places the view passed to setView.
            // Centering it and fixing its height to 120 dp keeps the spinner in the middle of the
            // square window.
            FrameLayout custom = window.findViewById(R.id.custom);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) custom.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = MyFactory.dip2px(mContext, 120);

        }
        return alertDialog;
    }

    /**
     * Spins the view from 0 to 360 degrees every 1200 ms at constant speed, repeating until the
     * returned animator is cancelled.
     */
    private ValueAnimator startAnimation(View view) {
        //旋转属性
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 360);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                   @Override
                   public void onAnimationUpdate(ValueAnimator animation) {
                    // The value runs from 0 to 360 over 1200 ms, and posting the rotation applies
                    // it through the view's message queue.
                    final float mCurrentRotationAngle = (float) animation.getAnimatedValue();
                         view.post(new Runnable() {
                             @Override
                             public void run() {
                                 view.setRotation(mCurrentRotationAngle);
                           }
                         }); 
                     }
                 });
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setDuration(1200);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);  //设置播放循环
            mAnimator.start();
            return mAnimator;
    }
}
