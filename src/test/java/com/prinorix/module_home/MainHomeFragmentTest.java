/*
 * Tests the home tab inside MainActivity through HomeTab. It covers the column tabs with their
 * native and H5 pages, route type 5 choosing a column by id, the city and search entries, the
 * child picker popup with its fallbacks to login or binding, and an expired session noticed when
 * the tab is shown again. The helpers read Robolectric's shadow of the application for started
 * activities and popups. The Account statics, Session and the Api server state carry state between
 * steps.
 */
package com.prinorix.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.prinorix.campusmedia.MainActivity;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.ui.LocalChoiceActivity;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;
import com.prinorix.module_home.fragment.HomeH5InfoFragment;
import com.prinorix.module_home.fragment.HomeNativeInfoFragment;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {

    /**
     * Each test assigns this itself because the HomeTab constructor starts MainActivity, so any
     * Session.signIn has to come before it.
     */
    private HomeTab home;

    /** Selected: red, larger (18sp against 15sp) and with its indicator. */
    private boolean selected(int i) {
        // A selected tab needs all three: the red colour, an 18sp size and a visible indicator.
        // The size in pixels divided by scaledDensity gives sp, for example 36px at density 2
        // gives 18, and rounding absorbs float error.
        View item = home.tabs().findViewHolderForAdapterPosition(i).itemView;
        TextView text = item.findViewById(R.id.tv_tab);
        float sp = text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
        return text.getCurrentTextColor() == Color.parseColor("#D61518") && Math.round(sp) == 18
                && item.findViewById(R.id.im_indicator).getVisibility() == View.VISIBLE;
    }

    /**
     * Each call removes the next started intent from Robolectric's queue, so a bare call discards
     * an earlier start.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns null when there is no popup or the latest one is dismissed, which lets callers poll
     * until it shows.
     */
    private static RecyclerView popList() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop == null || !pop.isShowing() ? null : pop.getContentView().findViewById(R.id.rv_child);
    }

    @Test
    public void columnsShowAsTabsWithH5AndNativePages() {
        home = new HomeTab();
        // The titles come back in order, the first tab is selected at start, and pages 0 and 4 are
        // native while page 2 is an H5 page.
        assertEquals(List.of("推荐", "要闻", "专题", "思政", "校园"), home.titles());
        assertTrue(selected(0));
        assertFalse(selected(1));
        PagerAdapter pages = home.pager().getAdapter();
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pages).getItem(0) instanceof HomeNativeInfoFragment);
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pages).getItem(4) instanceof HomeNativeInfoFragment);

        HomeH5InfoFragment h5 = (HomeH5InfoFragment) home.select(2);
        // Selection is polled because restyling the tab can lag behind the pager moving.
        Wait.until(() -> selected(2));
        assertFalse(selected(0));
        WebView web = h5.requireView().findViewById(R.id.web_view);
        Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The H5 page loads a local file URL ending with the subject list path, and the URL is
        // passed as the failure message.
        assertTrue(url, url.startsWith("file://") && url.endsWith("/implant/subject/list.html"));
    }

    @Test
    public void routeType5SelectsTheColumnById() {
        home = new HomeTab();
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_CATEGORY_ID, "6");
        // Route type 5 with category "6" starts MainActivity. Delivering that intent selects
        // position 4, so the column is found by its id, not by using the id as an index.
        RouteTool.Route(5, map);
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        home.main.newIntent(intent);
        Wait.until(() -> home.pager().getCurrentItem() == 4 && selected(4));
    }

    @Test
    public void cityAndSearchEntries() {
        home = new HomeTab();
        TextView city = home.view(R.id.txt_city_name);
        assertEquals("开封市", city.getText().toString());
        TextView search = home.view(R.id.txt_search);
        Wait.until(() -> "开学第一课".equals(search.getText().toString()));
        // Drops whatever start is queued from loading the tab, so the next reads see only the
        // intents from the taps.
        nextStarted();

        home.view(R.id.layout_local).performClick();
        assertEquals(LocalChoiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.view(R.id.layout_search).performClick();
        Intent web = nextStarted();
        assertEquals(WebLoaderActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/implant/search/search.html", web.getStringExtra(RouteTool.JUMP_PAGE_PATH));
    }

    @Test
    public void pickingAChildFromThePopMakesItCurrentAndReloads() {
        // Signing in first makes the avatar open the child popup, which lists one child.
        Session.signIn();
        home = new HomeTab();
        home.view(R.id.im_head).performClick();
        Wait.until(() -> popList() != null && popList().getChildCount() > 0);
        assertEquals(1, popList().getAdapter().getItemCount());

        JsonArray columns = new JsonArray();
        columns.add("1");
        columns.add("7");
        // The saved columns for u1 are set to ids 1 and 7 before the pick, so the reload that
        // follows shows exactly two tabs.
        Api.server().state().getAsJsonObject("savedColumns").add("u1", columns);
        popList().getChildAt(0).performClick();
        // The pick sets the current child, school and picture, and closes the popup.
        assertEquals("st1", Account.childId);
        assertEquals("s1", Account.schoolId);
        assertTrue(Account.childPic.endsWith("/images/7ed321.png"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Wait.until(() -> List.of("推荐", "科普").equals(home.titles()));
    }

    @Test
    public void childAvatarWithoutSignInOrChildrenLeadsToLoginOrBinding() {
        home = new HomeTab();
        // Signed out, the avatar leads to login, and the earlier queued start is dropped first so
        // the login intent is the one read.
        nextStarted();
        home.view(R.id.im_head).performClick();
        assertEquals("com.prinorix.module_account.login.LoginActivity", nextStarted().getComponent().getClassName());

        Session.signIn();
        // Removing u1 from every student's parents leaves the signed-in user with no children. The
        // avatar then shows the binding dialog, whose right button opens the binding screen.
        for (JsonElement student : Api.server().state().getAsJsonArray("students")) {
            student.getAsJsonObject().getAsJsonArray("parents").remove(new JsonPrimitive("u1"));
        }
        home.view(R.id.im_head).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("快去绑定您的孩子吧！", ((TextView) dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_content)).getText().toString());
        dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_right).performClick();
        assertEquals("com.prinorix.module_account.account.BindChildrenActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void shownAgainWithAnExpiredSessionOpensLogin() {
        Session.signIn();
        home = new HomeTab();
        // The seeded token is changed so the server rejects the session. Switching to the media
        // tab and back makes the home tab check the session again. Started activities are cleared
        // in between so only the start caused by returning is read: the token is emptied and login
        // opens.
        Session.seedUser().addProperty("token", "expired");
        home.main.get().findViewById(com.prinorix.campusmedia.R.id.bar_id_media).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.main.get().findViewById(com.prinorix.campusmedia.R.id.bar_id_home).performClick();
        Wait.until(() -> "".equals(Account.token));
        assertEquals("com.prinorix.module_account.login.LoginActivity", nextStarted().getComponent().getClassName());
    }
}
