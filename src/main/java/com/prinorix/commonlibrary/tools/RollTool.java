/*
 * Fills an AdViewFlipper from a small adapter. The adapter reports a row count, creates a holder
 * per row and binds it, and bindViewFlipper adds each holder's view to the flipper. Flipping
 * starts only with at least two rows.
 */
package com.prinorix.commonlibrary.tools;

import android.view.View;
import android.view.ViewGroup;

import com.prinorix.commonlibrary.widget.AdViewFlipper;

/**
 * 滚动条工具：把适配器的每一项做成一条放进 AdViewFlipper，多于一条时自动翻动
 */
public class RollTool {

    public abstract static class VFAdapter<VH extends VFViewHolder> {

        public abstract int viewCount();

        public abstract VH onCreateView(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Replaces the flipper's rows with this adapter's, so a row bound again does not pile up.
         */
        public void bindViewFlipper(AdViewFlipper flipper) {
            flipper.stopFlipping();
            flipper.removeAllViews();
            for (int i = 0; i < viewCount(); i++) {
                // A new holder is created for every position with view type 0; holders are not
                // reused between calls.
                VH holder = onCreateView(flipper, 0);
                onBindViewHolder(holder, i);
                flipper.addView(holder.itemView);
            }
            if (viewCount() > 1) {
                flipper.startFlipping();
            }
        }
    }

    public static class VFViewHolder {
        public final View itemView;

        public VFViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
