/*
 * Serves a fixed list of AppFragment pages to a ViewPager. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.prinorix.module_account.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prinorix.commonlibrary.baseapp.AppFragment

class ViewPagerAdapter(fm: FragmentManager,var list: List<AppFragment>) :
    FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
       return list.size
    }

    override fun getItem(position: Int): Fragment {
       // Returns the stored instance rather than creating a new one.
       return list[position]

    }
}
