/*
 * Checks the icon grid row of the home news list. Signed in without a current child, the second
 * icon shows no badge and opens child binding. Once a child is set and the list refreshed, the
 * badges show unread counts from the server state, with counts above 99 shown as "99+".
 */
package com.prinorix.module_home.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.module_home.HomeTab;
import com.prinorix.module_home.R;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActionAdapterTest {

    /** An icon of the grid row: 0 通知, 1 作业 (needs a child), 2 成绩. */
    private static View icon(HomeTab home, int i) {
        // HomeTab.row scrolls the news list to row 6 first, then the grid inside it is polled for
        // the icon's holder.
        RecyclerView grid = home.row(6).findViewById(R.id.rv);
        Wait.until(() -> grid.findViewHolderForAdapterPosition(i) != null);
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    private static TextView badge(HomeTab home, int i) {
        return icon(home, i).findViewById(R.id.txt_total);
    }

    @Test
    public void withoutAChildAnIconAsksToBindAndWithOneBadgesShowUnreadCounts() {
        Session.signIn();
        // A count of 100 for the third icon gives a value past the cap, so its badge has to read
        // "99+".
        Api.server().state().getAsJsonObject("iconMessages").getAsJsonObject("st1").addProperty("成绩", 100);
        HomeTab home = new HomeTab();
        // Eleven rows, the footer included, means the first page has been laid out and the grid
        // row exists.
        home.news(11);
        assertEquals(View.GONE, badge(home, 1).getVisibility());
        icon(home, 1).performClick();
        assertEquals("com.prinorix.module_account.account.BindChildrenActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The child is set directly and the list refreshed, so the icon counts are fetched for
        // st1. The second icon then shows 3 and the first shows no badge.
        Account.childId = "st1";
        ((SmartRefreshLayout) home.news().getParent()).autoRefresh();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Wait.until(() -> badge(home, 1).getVisibility() == View.VISIBLE);
        assertEquals("3", badge(home, 1).getText().toString());
        assertEquals("99+", badge(home, 2).getText().toString());
        assertEquals(View.GONE, badge(home, 0).getVisibility());
    }
}
