/*
 * Auto-advancing looping banner on a horizontal RecyclerView with page snapping. When the timer
 * finishes, it smooth-scrolls one item past position and restarts. Dragging cancels the timer.
 * Each idle state runs settle, which jumps off the padding items at either end and reports real
 * page changes, then restarts the timer if playing. position tracks the adapter item shown and
 * selected the real index last reported. setAdapter resets both, and attach and detach resume or
 * cancel the timer.
 */
package com.prinorix.commonlibrary.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.tools.TimerTool;

/**
 * 无限轮播：一次翻一页，定时自动翻页；停在 TurboAdapter 两端的补位页时无动画跳回对应的真实页
 */
public class TurboBanner<T> extends RecyclerView {

    private static final long INTERVAL = 3000;

    private final LinearLayoutManager layoutManager;
    private final TimerTool timer = new TimerTool(INTERVAL, INTERVAL);
    private TurboAdapter<T> turboAdapter;
    private OnPageSelect onPageSelect;
    /**
     * Adapter item index, which counts the padding items at both ends when there is more than one
     * real page.
     */
    private int position;
    private int selected;
    private boolean playing;

    public TurboBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
        timer.setOnTimer(new TimerTool.OnTimer() {
            @Override
            public void OnTick(long millisUntilFinished) {
            }

            @Override
            public void OnFinish() {
                // Uses the position from the last settle; settle updates it when this scroll goes
                // idle.
                smoothScrollToPosition(position + 1);
                timer.start();
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    timer.cancel();
                } else if (newState == SCROLL_STATE_IDLE) {
                    settle();
                    if (playing) {
                        timer.start();
                    }
                }
            }
        });
    }

    /**
     * Shows the first real page and starts turning pages when there is more than one.
     */
    public void setAdapter(TurboAdapter<T> adapter) {
        stop();
        turboAdapter = adapter;
        super.setAdapter(adapter);
        // Starts at 0, so the first settle on item 1 reports nothing.
        selected = 0;
        // With one or zero real pages the banner shows item 0 and never auto-scrolls.
        position = adapter.getRealCount() > 1 ? 1 : 0;
        scrollToPosition(position);
        if (adapter.getRealCount() > 1) {
            playing = true;
            timer.start();
        }
    }

    public void setOnPageSelect(OnPageSelect onPageSelect) {
        this.onPageSelect = onPageSelect;
    }

    public void stop() {
        playing = false;
        timer.cancel();
    }

    /**
     * After a page settles: from the padding page before the first real page to the last real
     * page, from the one after the last to the first, then reports the real index if it changed.
     */
    private void settle() {
        int settled = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (settled == NO_POSITION || turboAdapter == null) {
            return;
        }
        int count = turboAdapter.getItemCount();
        // Example with getItemCount 5: settling on 0 jumps to 3 (index 2) and settling on 4 jumps
        // to 1 (index 0). scrollToPosition makes the jump with no animation.
        if (count > 1 && settled == 0) {
            settled = count - 2;
            scrollToPosition(settled);
        } else if (count > 1 && settled == count - 1) {
            settled = 1;
            scrollToPosition(settled);
        }
        position = settled;
        // A single item always reports index 0.
        int index = count > 1 ? settled - 1 : 0;
        if (index != selected) {
            selected = index;
            if (onPageSelect != null) {
                onPageSelect.onSelect(index);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }

    public interface OnPageSelect {
        void onSelect(int index);
    }
}
