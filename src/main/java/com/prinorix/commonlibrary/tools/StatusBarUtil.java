/*
 * Switches the status bar icon colour by setting or clearing the light-status-bar flag on the
 * decor view, keeping the other visibility flags. StatusBarDarkMode does the same as
 * StatusBarLightMode.
 */
package com.prinorix.commonlibrary.tools;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏图标颜色：dark 为 true 时用深色图标（浅色背景），否则用浅色图标
 */
public class StatusBarUtil {

    public static void StatusBarLightMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void StatusBarDarkMode(Activity activity, boolean dark) {
        StatusBarLightMode(activity, dark);
    }
}
