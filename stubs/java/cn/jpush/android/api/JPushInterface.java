/*
 * Stand-in for the JPush Android SDK (cn.jpush.android), which no registry here serves. A push
 * service is not rebuilt: this keeps the state the app sets (debug mode, started, badge, alias,
 * stopped).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean inited;
    private static int badgeNumber;
    private static String alias;
    private static boolean pushStopped;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static boolean isInited() {
        return inited;
    }
}
