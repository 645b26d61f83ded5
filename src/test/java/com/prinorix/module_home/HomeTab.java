package com.prinorix.module_home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.campusmedia.MainActivity;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.testsupport.Wait;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tab as MainActivity shows it at start, for the home module's tests. */
public class HomeTab {
    public final ActivityController<MainActivity> main;

    /** Starts MainActivity (in 开封市 unless a city is set) and waits for the column tabs. */
    public HomeTab() {
        if (Account.city.isEmpty()) {
            Account.city = "开封市";
            Account.cityCode = "4102";
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> fragment() != null && tabs().getAdapter() != null && tabs().getChildCount() > 0);
    }

    public MainHomeFragment fragment() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return (MainHomeFragment) f;
            }
        }
        return null;
    }

    public <T extends View> T view(int id) {
        return fragment().requireView().findViewById(id);
    }

    public RecyclerView tabs() {
        return view(R.id.rt_tab);
    }

    public ViewPager pager() {
        return view(R.id.vp_home);
    }

    public TextView tab(int i) {
        return tabs().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_tab);
    }

    /** The tab strip's titles as shown. */
    public List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs().getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = tabs().findViewHolderForAdapterPosition(i);
            titles.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_tab)).getText().toString());
        }
        return titles;
    }

    /** Taps the column's tab and returns its page once it is shown. */
    public Fragment select(int i) {
        tabs().findViewHolderForAdapterPosition(i).itemView.performClick();
        Wait.until(() -> pager().getCurrentItem() == i);
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager().getAdapter()).getItem(i);
    }

    /** The news list of the column page shown now. */
    public RecyclerView news() {
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager().getAdapter()).getItem(pager().getCurrentItem());
        return page.requireView().findViewById(R.id.rv_news);
    }

    /** Waits for the shown column's list to hold this many rows (the footer included). */
    public RecyclerView news(int rows) {
        Wait.until(() -> news().getAdapter().getItemCount() == rows);
        return news();
    }

    /** Scrolls the news list to the row (again if the list was reloaded meanwhile) and returns its view. */
    public View row(int position) {
        RecyclerView list = news();
        Wait.until(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position);
            // The scrolled list is laid out on the next frame.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
