/*
 * Serves pager pages from two parallel arrays: position i shows fragments[i] titled titles[i], and
 * the page count comes from fragments alone.
 */
package com.prinorix.commonlibrary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 页面适配器：每页一个 Fragment 和它的标题；换新适配器时旧页面随之移除，不会被按位置复用
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private final Fragment[] fragments;

    public PagerAdapter(int behavior, FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm, behavior);
        // The arrays are stored by reference, not copied.
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If titles is shorter than fragments, this throws ArrayIndexOutOfBoundsException for the
        // later positions.
        return titles[position];
    }
}
