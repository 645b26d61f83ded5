/*
 * Holds two int app states: -1 when force-killed, 1 when normal.
 */
package com.prinorix.commonlibrary.nokill;

public class AppStatusConstant {
    /**
     * APP 强制被干掉
     */
    public static final int STATUS_FORCE_KILLED = -1;

    /**
     * APP 正常
     */
    public static final int STATUS_NORMAL = 1;

}
