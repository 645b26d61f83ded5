/*
 * Holds a process-wide status in a singleton that starts at STATUS_FORCE_KILLED until something
 * sets it; getInstance returns null until init runs, and a second init replaces the instance,
 * resetting the status.
 */
package com.prinorix.commonlibrary.nokill;

import android.app.Application;

/**
 * App 状态：进程启动时为 STATUS_FORCE_KILLED，闪屏走完后为 STATUS_NORMAL
 */
public class AppStatusManager {

    private static AppStatusManager instance;
    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    public static void init(Application application) {
        instance = new AppStatusManager();
    }

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
