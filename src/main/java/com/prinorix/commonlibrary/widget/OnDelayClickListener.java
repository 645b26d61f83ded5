/*
 * Throttles clicks for each listener instance: onClick passes a click to singleClick only when
 * DELAY ms of elapsedRealtime have passed since the last passed click.
 */
package com.prinorix.commonlibrary.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：两次点击间隔小于 DELAY 毫秒时只响应第一次
 */
public abstract class OnDelayClickListener implements View.OnClickListener {

    private static final long DELAY = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Dropped clicks leave lastClickTime alone, so taps at 1000, 1300 and 1600 ms pass the
        // first and third (600 ≥ 500). The zero check lets the first click through at any clock
        // value.
        if (lastClickTime == 0 || now - lastClickTime >= DELAY) {
            lastClickTime = now;
            singleClick(v);
        }
    }

    public abstract void singleClick(View v);
}
