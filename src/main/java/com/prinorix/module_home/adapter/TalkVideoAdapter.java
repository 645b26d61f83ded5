/*
 * Feeds a ViewPager2 with TalkVideoFragment pages, which callers replace wholesale through
 * setFragments or extend at the end through addFragments, and each call notifies the pager of the
 * change.
 */
package com.prinorix.module_home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.prinorix.module_home.fragment.TalkVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the stored fragment instances themselves, so createFragment hands back the same object
 * for a position each time; a page's id is its instance's, so a refresh replaces the pages.
 */
public class TalkVideoAdapter extends FragmentStateAdapter {
    public List<TalkVideoFragment> fragments = new ArrayList<>();

    public TalkVideoAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setFragments(List<TalkVideoFragment> fragments) {

        // A null or empty argument is ignored, so this method cannot clear the pages.
        if (fragments == null || fragments.size() == 0) return;
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void addFragments(List<TalkVideoFragment> fragments) {
        if (fragments == null || fragments.size() == 0) return;
        // The old size is taken before addAll, so the inserted range starts there; with 3 pages
        // and 2 new ones this reports an insertion at position 3 with count 2.
        int index = this.fragments.size();
        this.fragments.addAll(fragments);
        notifyItemRangeInserted(index, fragments.size());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Uses the same identity hash as getItemId, so FragmentStateAdapter keeps a saved fragment
        // only while that instance is still in the list.
        for (TalkVideoFragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) return true;
        }
        return false;
    }
}
