/*
 * Application class that does one-time setup only in the process whose name matches the app
 * package. There it records the singleton, loads the account, starts ARouter, the audio service
 * and the Room database, and initializes the app-status tracker. The MobSDK policy grant and JPush
 * start only once the user has agreed to the policy, either here at launch or later through
 * initSDK. It also serves as an app-wide ViewModelStoreOwner.
 */
package com.prinorix.commonlibrary.baseapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.MobSDK;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.SettingConfig;
import com.prinorix.commonlibrary.nokill.AppStatusManager;
import com.prinorix.commonlibrary.roomdb.FactoryDb;
import com.prinorix.commonlibrary.widget.audioservice.MyAudioManager;

public class AppApplication extends Application implements ViewModelStoreOwner {

    /**
     * Assigned only in the main process, so getInstance returns null in any other process.
     */
    private static AppApplication instance ;

    public final ViewModelStore viewModelStore = new ViewModelStore();
    @Override
    public void onCreate() {
        super.onCreate();
        if(isMainProcess()){
            instance=this;
            Account.loader(this);

            //路由组件创建
            ARouter.openDebug();
            ARouter.openLog();
            //启动单例音频服务
            MyAudioManager.get(this).startSingletonService();
            ARouter.init(this);
            //初始化room db
            FactoryDb.initDb(this);
            // The grant is first reported as refused and switched to granted only when the saved
            // setting says the user agreed.
            MobSDK.submitPolicyGrantResult(false, null);
            AppStatusManager.init(this);
            if(SettingConfig.get().isAgreePolicy()){
                MobSDK.submitPolicyGrantResult(true, null);
                initSDK();
            }
        }


    }

    public void initSDK() {
        MobSDK.submitPolicyGrantResult(true, null);
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JPushInterface.setBadgeNumber(this, 0);
    }



    public static AppApplication getInstance() {
        return instance;
    }



    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // Reads the store through the static instance, so it depends on onCreate having run in the
        // main process.
        return instance.viewModelStore;
    }

    /**
     * 分辨是否主进程
     * 获取主进程名，自己app的进程名即为主进程名。
     * 主进程里有当前进程名，判断当前进程名等于主进程名则为主进程
     */
    public boolean isMainProcess(){
        String currentProcessName = getCurrentProcessName(this);
        String packageName = "com.prinorix.campusmedia";
        if(packageName.equals(currentProcessName)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Finds this process's name by matching its pid among the running processes. It returns null
     * when the service or a match is missing, and isMainProcess then returns false.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
