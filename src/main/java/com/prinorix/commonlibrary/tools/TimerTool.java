/*
 * Counts down on a main-thread Handler. start fixes an end time on the elapsed-realtime clock and
 * posts a tick that reports the time left and reposts itself until time runs out, then reports
 * finish. Each tick recomputes from the end time, so late ticks do not add drift.
 */
package com.prinorix.commonlibrary.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时工具：每过 interval 毫秒回调一次 OnTick（剩余毫秒），到时回调 OnFinish；回调在主线程
 */
public class TimerTool {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long interval;
    private long stopTime;
    private OnTimer onTimer;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                if (onTimer != null) onTimer.OnFinish();
                return;
            }
            if (onTimer != null) onTimer.OnTick(left);
            // The delay shrinks to the time left: with 10 000 ms and an interval of 3000, ticks
            // report about 7000, 4000 and 1000, and finish comes one second later.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public TimerTool(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void setOnTimer(OnTimer onTimer) {
        this.onTimer = onTimer;
    }

    public void start() {
        handler.removeCallbacks(tick);
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.postDelayed(tick, Math.min(interval, millisInFuture));
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public interface OnTimer {
        void OnTick(long millisUntilFinished);

        void OnFinish();
    }
}
