/*
 * Robolectric tests of the main screen's tabs and routing. open() sets the Account city fields so
 * no chooser starts, then builds the activity. The tests check that one tab fragment shows at a
 * time, with its bar icon and text color switched, and that each fragment is created once and
 * reused. They also check that playing audio pauses on a tab switch and that RouteTool jump types
 * reach their tab as a new intent, as does a bridge call from the media web page. Finally, back
 * must be pressed twice within two seconds to leave, and every ARouter path must resolve to its
 * fragment or activity.
 */
package com.prinorix.campusmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;
import com.prinorix.commonlibrary.widget.audioservice.MyAudioManager;
import com.prinorix.module_account.MainMyFragment;
import com.prinorix.module_account.login.LoginActivity;
import com.prinorix.module_activities.MainActivitysFragment;
import com.prinorix.module_home.MainHomeFragment;
import com.prinorix.module_home.ui.SlideVideoActivity;
import com.prinorix.module_media.MainMediaFragment;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so deliverRoute can pass later intents to the same running activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        // A city must be in place before setup; otherwise the main screen opens the city chooser
        // on start.
        Account.city = "开封市";
        Account.cityCode = "4102";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                // Fails as soon as a second unhidden fragment turns up, so the helper also proves
                // only one tab is visible.
                assertEquals("one tab shows at a time", null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertBarItem(MainActivity activity, int id, int icon, int color) {
        ViewGroup item = activity.findViewById(id);
        // Relies on child 0 being the icon and child 1 the label. The icon is matched by the
        // resource id it was created from.
        assertEquals(icon, shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(color), ((TextView) item.getChildAt(1)).getCurrentTextColor());
    }

    /** Route an intent the way the platform hands a singleTask activity's next start to it. */
    private void deliverRoute(int jumpType, Map<String, String> map) {
        RouteTool.Route(jumpType, map);
        // The route only records a started intent; passing it to the same controller is what moves
        // the already open instance to a tab.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller.newIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeTabShowsFirstAndEachTabComesOnceThroughItsRoute() {
        MainActivity activity = open();
        assertTrue(shown(activity) instanceof MainHomeFragment);
        assertBarItem(activity, R.id.bar_id_home, R.mipmap.icon_main_bar_home_on, R.color.color_333);
        assertBarItem(activity, R.id.bar_id_media, R.mipmap.icon_main_bar_media, R.color.color_999);

        tap(activity, R.id.bar_id_media);
        Fragment media = shown(activity);
        assertTrue(media instanceof MainMediaFragment);
        assertBarItem(activity, R.id.bar_id_media, R.mipmap.icon_main_bar_media_on, R.color.color_333);
        assertBarItem(activity, R.id.bar_id_home, R.mipmap.icon_main_bar_home, R.color.color_999);
        tap(activity, R.id.bar_id_activity);
        assertTrue(shown(activity) instanceof MainActivitysFragment);
        assertBarItem(activity, R.id.bar_id_activity, R.mipmap.icon_main_bar_activity_on, R.color.color_333);
        tap(activity, R.id.bar_id_user);
        assertTrue(shown(activity) instanceof MainMyFragment);
        assertBarItem(activity, R.id.bar_id_user, R.mipmap.icon_main_bar_user_on, R.color.color_333);
        // im_bar_rong leads back to the home tab, just as the home bar item does.
        tap(activity, R.id.im_bar_rong);
        assertTrue(shown(activity) instanceof MainHomeFragment);
        assertBarItem(activity, R.id.bar_id_home, R.mipmap.icon_main_bar_home_on, R.color.color_333);

        tap(activity, R.id.bar_id_media);
        // The same media instance returns, and four fragments in all means each tab was created
        // once, then only shown or hidden.
        assertSame(media, shown(activity));
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void playingAudioPausesOnTabSwitch() {
        MainActivity activity = open();
        MyAudioManager audio = MyAudioManager.get(activity);
        // The play call sits inside the poll, so it is repeated until isPlaying reports true.
        Wait.until(() -> {
            audio.playFM("晨读", Api.server().url() + "/media/a1.mp3");
            ShadowLooper.idleMainLooper();
            return audio.isPlaying();
        });
        tap(activity, R.id.bar_id_media);
        assertFalse(audio.isPlaying());
    }

    @Test
    public void routesBringTheMainScreenToTheirTab() {
        MainActivity activity = open();
        // Jump type 2 selects the activities tab, 8 the media tab with the audio page, and 5 the
        // home tab at the category given in the map.
        deliverRoute(2, new ArrayMap<>());
        assertTrue(shown(activity) instanceof MainActivitysFragment);

        deliverRoute(8, new ArrayMap<>());
        MainMediaFragment media = (MainMediaFragment) shown(activity);
        DWebView page = media.getView().findViewById(com.prinorix.module_media.R.id.web_view);
        Wait.until(() -> page.getUrl() != null);
        assertTrue(page.getUrl(), page.getUrl().endsWith("/implant/audio/index.html?type=1"));

        Map<String, String> column = new ArrayMap<>();
        column.put(RouteTool.JUMP_CATEGORY_ID, "6");
        deliverRoute(5, column);
        MainHomeFragment home = (MainHomeFragment) shown(activity);
        androidx.viewpager.widget.ViewPager pager = home.getView().findViewById(com.prinorix.module_home.R.id.vp_home);
        // The home pager is set asynchronously, so the test polls until the current page title
        // matches category 6.
        Wait.until(() -> pager.getAdapter() != null && "校园".contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem())));

        tap(activity, R.id.bar_id_media);
        ((DWebView.Bridge) shadowOf(page).getJavascriptInterface("_dsbridge"))
                .call("callApp", "{\"action\":\"jumpHomeCategory\",\"params\":{\"categoryId\":\"2\"}}", "cb");
        // The bridge call above asks for home category 2, as the web page would. The app answers
        // by starting MainActivity again, and that intent is delivered the same way a route is.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller.newIntent(intent);
        ShadowLooper.idleMainLooper();
        // The same home fragment is reused; only its pager moves to the new category's page.
        assertSame(home, shown(activity));
        Wait.until(() -> "要闻".contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity activity = open();
        activity.onBackPressed();
        assertEquals("再次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Sleeping 2100 ms, just past the 2000 ms window, makes the next press count as a first
        // press again. Only the press right after it finishes the activity.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse("more than 2 s later it only warns again", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyRouteGroupFindsItsTarget() {
        open();
        // Fragment routes return an instance from navigation(); activity routes start an intent
        // instead, which the loop below checks.
        assertTrue(ARouter.getInstance().build("/module_home/MainHomeFragment").navigation() instanceof MainHomeFragment);
        assertTrue(ARouter.getInstance().build("/module_media/MainMediaFragment").navigation() instanceof MainMediaFragment);
        assertTrue(ARouter.getInstance().build("/module_activity/MainActivitysFragment").navigation() instanceof MainActivitysFragment);
        assertTrue(ARouter.getInstance().build("/module_account/MainMyFragment").navigation() instanceof MainMyFragment);
        // Clears earlier starts so each navigation's intent is the next one read.
        shadowOf(app).clearNextStartedActivities();
        String[][] activities = {
                {"/module_app/MainActivity", MainActivity.class.getName()},
                {"/module_common/WebLoaderActivity", WebLoaderActivity.class.getName()},
                {"/module_home/SlideVideoActivity", SlideVideoActivity.class.getName()},
                {"/module_account/LoginActivity", LoginActivity.class.getName()}};
        for (String[] route : activities) {
            // Each path travels with an extra holding the path itself; finding it on the started
            // intent shows extras pass through unchanged.
            ARouter.getInstance().build(route[0]).withString("k", route[0]).navigation();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(route[1], started.getComponent().getClassName());
            assertEquals(route[0], started.getStringExtra("k"));
        }
    }
}
