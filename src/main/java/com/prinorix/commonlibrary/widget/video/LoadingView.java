/*
 * Spinner that redraws on every animation frame. onDraw derives the arc's start angle from uptime,
 * draws a 270° arc and schedules the next frame.
 */
package com.prinorix.commonlibrary.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频加载圈：显示时一段圆弧不停旋转，转一圈用 timePeriod 秒
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Seconds per turn; it must be positive because onDraw uses it as a modulus.
     */
    private int timePeriod = 1;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke width so the stroke stays inside the padded bounds instead of
        // being clipped.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        long period = timePeriod * 1000L;
        // Example: timePeriod 1 gives a period of 1000 ms. At uptime 12250 ms the remainder is
        // 250, giving a start angle of 90°.
        float start = SystemClock.uptimeMillis() % period * 360f / period;
        canvas.drawArc(oval, start, 270, false, paint);
        // Only a shown view is drawn, so the turning stops by itself once the view is hidden.
        postInvalidateOnAnimation();
    }
}
