/*
 * Base activity that registers each live instance's class name in a process-wide list, can re-run
 * SDK setup after a forced kill, and applies AutoSize density conversion before views are
 * inflated. Subclasses provide a layout id and an optional initData hook, and can show or dismiss
 * a loading dialog. The name list lets startMainActivity open the main screen through an ARouter
 * route only when no instance of that class name is registered.
 */
package com.prinorix.commonlibrary.baseapp;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.dialog.DialogLoading;
import com.prinorix.commonlibrary.nokill.AppStatusConstant;
import com.prinorix.commonlibrary.nokill.AppStatusManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class AppActivity extends AppCompatActivity {
    /**
     * The list is static, so all activities share it. One name is added per created instance and
     * removed on destroy, and List.remove drops a single occurrence, so two live instances of a
     * class leave one entry after the first is destroyed.
     */
    private static final List<String> MyTask=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isValidateAppStatus()){
            validateAppStatus();
        }
        MyTask.add(this.getClass().getName());



        // A zero layout id skips setContentView and initData and goes straight to the back action,
        // which by default finishes the activity.
        if(initLayoutId()!=0){
            setContentView(initLayoutId());
            initData();
        }else {
            onBackPressed();
        }

    }



    @Override
    public View onCreateView(@NonNull View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        return super.onCreateView(name, context, attrs);
    }

    public abstract int initLayoutId();
    public void initData(){}
    private AlertDialog alertDialog;
    protected void showLoading(String msg){
        alertDialog = DialogLoading.getInstance().contentText(msg).show(this);
    }

    protected void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        MyTask.remove(this.getClass().getName());
        super.onDestroy();
    }



    protected void startMainActivity(){
        if(!MyTask.contains("com.prinorix.campusmedia.MainActivity")){
            ARouter.getInstance().build("/module_app/MainActivity").navigation();
        }


    }

    protected boolean isValidateAppStatus() {
        return true;
    }
    private void validateAppStatus() {
        final int appStatus = AppStatusManager.getInstance().getAppStatus();
        // re-initialize the SDKs when the status reads -1
        if (appStatus == AppStatusConstant.STATUS_FORCE_KILLED) {
            AppApplication.getInstance().initSDK();
        }
    }

}
