/*
 * Horizontal tab strip kept in step with a ViewPager. setUpWithAdapter hooks a page-change
 * listener onto the adapter's pager. Each selected page, plus the pager's page at setup, goes
 * through select, which stores the index in the adapter, rebinds the tabs and scrolls to that tab.
 * setCurrentItem only moves the pager, so selection always flows from pager to tabs. It uses the
 * stored pager, so setUpWithAdapter must run first.
 */
package com.prinorix.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 横向标签栏：跟随 ViewPager 的当前页标出选中的标签并滚到它
 */
public class RecyclerTabLayout extends RecyclerView {

    private Adapter<?> mAdapter;
    private ViewPager mViewPager;
    /**
     * Kept in a final field so that setUpWithAdapter can remove this same instance from the
     * earlier pager.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public RecyclerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    /**
     * Takes the tabs from the adapter and follows the adapter's ViewPager from its current page on.
     * Called again with a new adapter, it stops following the earlier pager.
     */
    public void setUpWithAdapter(Adapter<?> adapter) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mAdapter = adapter;
        mViewPager = adapter.getViewPager();
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        setAdapter(adapter);
        select(mViewPager.getCurrentItem());
    }

    /**
     * Moves the pager; the tab follows through the page change.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    private void select(int position) {
        mAdapter.setCurrentIndicatorPosition(position);
        // Rebinds every tab, not just the old and new ones, so each tab can redraw against the new
        // indicator position.
        mAdapter.notifyDataSetChanged();
        // Scrolls only to an index inside the tab list. For example, page 5 with 3 tabs still
        // stores 5 but doesn't scroll.
        if (position >= 0 && position < mAdapter.getItemCount()) {
            smoothScrollToPosition(position);
        }
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        protected ViewPager mViewPager;
        /**
         * Only select writes it; it stays 0 until the first select.
         */
        private int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
