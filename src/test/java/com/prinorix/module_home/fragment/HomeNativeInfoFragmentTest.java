/*
 * Checks the native news list on the home tab. It covers the current city's rows after the list is
 * shown, paging by load-more and pull-to-refresh, reloading when the city changes between pause
 * and resume, and the empty view for a column with no items. empty() reaches the views beside the
 * list by climbing two parents, past the SmartRefreshLayout, so it depends on that nesting.
 */
package com.prinorix.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeNativeInfoFragmentTest {

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
    }

    private static View empty(HomeTab home, int id) {
        return ((View) home.news().getParent().getParent()).findViewById(id);
    }

    @Test
    public void listsTheCitysPagesOnShowRefreshLoadMoreAndCityChange() {
        HomeTab home = new HomeTab();
        home.news(11);
        assertEquals("开封市中小学开展研学活动", title(home.row(8)));
        assertEquals(View.GONE, empty(home, R.id.txt_content).getVisibility());
        assertEquals(View.GONE, empty(home, R.id.progressBar2).getVisibility());
        // A null background on the empty view's first child shows that no empty picture is drawn
        // while rows are present.
        assertNull(((ViewGroup) empty(home, R.id.empty_view)).getChildAt(0).getBackground());

        SmartRefreshLayout refresh = (SmartRefreshLayout) home.news().getParent();
        assertTrue(refresh.autoLoadMore());
        // The one-second idles let each load-more or refresh finish before the next step.
        // autoLoadMore and autoRefresh return true only when they actually start one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.news(16);
        assertEquals("新学期学生作息时间表", title(home.row(14)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.news(11);

        // The city changes while the screen is paused, so the resume is what has to bring in the
        // other city's rows at row 8.
        home.main.pause();
        Account.city = "郑州市";
        Account.cityCode = "4101";
        home.main.resume();
        Wait.until(() -> "郑州市举办青少年创新大赛".equals(title(home.row(8))));
    }

    @Test
    public void anEmptyColumnShowsTheEmptyView() {
        Session.signIn();
        JsonArray columns = new JsonArray();
        columns.add("1");
        columns.add("7");
        // The saved columns for u1 are set before the home tab is built, so the tab starts with
        // just these two columns.
        Api.server().state().getAsJsonObject("savedColumns").add("u1", columns);
        HomeTab home = new HomeTab();
        home.select(1);
        home.news(1);
        Wait.until(() -> empty(home, R.id.txt_content).getVisibility() == View.VISIBLE);
        assertEquals("暂无内容！", ((TextView) empty(home, R.id.txt_content)).getText().toString());
        // While the empty text shows, the list itself must be hidden.
        assertEquals(View.GONE, home.news().getVisibility());
    }
}
