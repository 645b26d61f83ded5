/*
 * Shows a confirm dialog with an optional title, optional content and two buttons, through one
 * shared instance whose text setters chain before show. Each show builds a new AlertDialog from
 * the stored text and wires both buttons to the caller's OnDialogCall. A button tap reports
 * BTN_CANCEL or BTN_OK and then dismisses the dialog, which in turn fires onDismiss. The window is
 * 270 dp wide, centered horizontally, with a transparent background.
 */
package com.prinorix.commonlibrary.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.tools.MyFactory;

/**
 * 简单的公用提示dialog，单例
 * 每次调用都要设置内容
 * 默认按钮为：
 * 取消 确定
 * <p>
 * BTN_CANCEL
 * BTN_OK
 * 是按钮的标志，在回调中当按钮被点击时会返回这两个标识
 */
public class SimpleDialog {
    private static SimpleDialog simpleDialog;
    /**
     * These are instance fields rather than static ones, so they are read through an instance.
     * They are the values onBtnClick receives.
     */
    public final int BTN_OK = 17;
    public final int BTN_CANCEL = 16;
    //dialog的回调接口
    public interface OnDialogCall {
        //dialog关闭时的回调
        void onDismiss();

        //内容里面按钮的点击回调
        void onBtnClick(int index);
    }

    /**
     * A public constructor, so separate instances with their own text can exist besides the shared
     * one.
     */
    public SimpleDialog(){};
    private String content="";
    private String title="";
    private String btnOnTxt="确定";
    private String btnCancelTxt="取消";

    public static SimpleDialog getInstance(){
        if (simpleDialog==null){
            simpleDialog = new SimpleDialog();
        }
        return simpleDialog;
    }

    /**
     * 设置每次调用的dialog内容
     **/
    public  SimpleDialog contentText(String txt){
        this.content=txt;
        return this;
    }//设置每次调用的dialog标题
    public  SimpleDialog titleText(String txt){
        this.title=txt;
        return this;
    }
    //设置每次调用的右边按钮的内容
    public  SimpleDialog btnOkText(String txt){
        this.btnOnTxt=txt;
        return this;
    }//设置每次调用的dialog左边按钮的内容
    public  SimpleDialog btnCancelText(String txt){
        this.btnCancelTxt=txt;
        return this;
    }
    /**
     * 创建并显示dialog
     **/
    public void show(Context mContext, OnDialogCall call) {
        // Without a callback, nothing is shown.
        if (call == null)
            return;
        // Each dialog keeps its own builder and dialog, so its buttons dismiss that dialog and the
        // shared instance holds no context once it is gone.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog alertDialog = builder.create();

        // Inflated with a null parent because the dialog hosts the view through setView below.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_simple_single_title, null);
        TextView txtTitle = inflate.findViewById(R.id.txt_dialog_title);

        TextView txtContent = inflate.findViewById(R.id.txt_dialog_content);
        TextView btnOk = inflate.findViewById(R.id.txt_dialog_right);
        TextView btnCancel = inflate.findViewById(R.id.txt_dialog_lift);
        //按钮左侧的字
        btnCancel.setText(btnCancelTxt);
        //按钮右侧的字
        btnOk.setText(btnOnTxt);
        // A null or empty content or title hides its view, so a dialog can show only a title, only
        // content, or just the buttons.
        txtContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        txtContent.setText(content);
        txtTitle.setText(title);
        //设置dialog的OnDismissListener
        alertDialog.setOnDismissListener(dialog -> {
            call.onDismiss();
            alertDialog.dismiss();
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is delivered before dismiss, so for a button tap onBtnClick comes
                // before onDismiss.
                call.onBtnClick(BTN_CANCEL);
                alertDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(v -> {
            call.onBtnClick(BTN_OK);
            alertDialog.dismiss();
        });

        alertDialog.setView(inflate);
        alertDialog.show();

        // Window attributes are set after show(), once the dialog window has its content.
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();

            attributes.width = MyFactory.dip2px(mContext, 270);
            attributes.gravity = Gravity.CENTER_HORIZONTAL;
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            window.setAttributes(attributes);

        }
    }
}
