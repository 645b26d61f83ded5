/*
 * Drives RouteTool.Route with a jump type and a string map, then reads the activity start it
 * caused from the Robolectric application shadow, so each test checks the component and extras a
 * type produces. Page-path and link types are also built into a WebLoaderActivity to see the URL
 * its web view finally loads. Tab types are checked for the MainActivity tab indices they set.
 * Each call to route consumes exactly one queued start, so it must follow exactly one Route call.
 */
package com.prinorix.commonlibrary.msgbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prinorix.campusmedia.MainActivity;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class RouteToolTest {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue and returns null when
     * nothing was started, which the unknown-type case relies on.
     */
    private static Intent route(int type, Map<String, String> map) {
        RouteTool.Route(type, map);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Setting up the activity with the routed intent lets its own startup choose the URL, and the
     * web view's shadow reports what it last loaded.
     */
    private static ShadowWebView open(Intent intent) {
        WebLoaderActivity activity = Robolectric.buildActivity(WebLoaderActivity.class, intent).setup().get();
        return shadowOf((DWebView) activity.findViewById(com.prinorix.commonlibrary.R.id.web_view));
    }

    @Test
    public void pagePathTypeFetchesMissingPackageThenLoadsPageWithIds() {
        String page = BuildingConfig.baseHtmlUrl + "/implant/activity/detail.html";
        // Deleting the unpacked H5 files first makes the page missing, so the test sees the route
        // fetch the package before loading.
        MyFactory.delOldH5(RuntimeEnvironment.getApplication());
        assertFalse(MyFactory.isFile(page));
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_MASTER_TITLE, "开学通知");
        map.put(RouteTool.JUMP_ID, "n1");
        map.put("domainId", "d1");
        Intent intent = route(1, map);
        assertEquals(WebLoaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/implant/activity/detail.html", intent.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        assertEquals("开学通知", intent.getStringExtra(RouteTool.JUMP_MASTER_TITLE));

        ShadowWebView web = open(intent);
        // The page loads only after the package arrives, so the URL is awaited instead of read
        // straight after setup.
        Wait.until(() -> web.getLastLoadedUrl() != null);
        // Worked case: JUMP_ID n1 and domainId d1 become ?id=n1&domainId=d1 after the base HTML
        // URL plus the page path.
        assertEquals(page + "?id=n1&domainId=d1", web.getLastLoadedUrl());
        assertTrue(MyFactory.isFile(page));
    }

    @Test
    public void linkAndPolicyTypesLoadTheirUrls() {
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_WEB_URL, "share.example/news/1.html");
        assertEquals("http://share.example/news/1.html", open(route(10, map)).getLastLoadedUrl());

        // Types 1001 and 1002 need no map entries and open the same rich-text page with type=1 and
        // type=3. Type 1001 sets showShare to 0, and the default of 1 given to getIntExtra makes a
        // missing extra fail.
        Intent privacy = route(1001, new HashMap<>());
        assertEquals(0, privacy.getIntExtra("showShare", 1));
        assertEquals("https://share.example/share/share/setting/richText.html?type=1", open(privacy).getLastLoadedUrl());
        assertEquals("https://share.example/share/share/setting/richText.html?type=3", open(route(1002, new HashMap<>())).getLastLoadedUrl());
    }

    @Test
    public void tabTypesOpenMainOnTheirTabAndUnknownTypeOpensNothing() {
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_CATEGORY_ID, "c7");
        // Each row is {jump type, expected JUMP_SWITCH_PAGE_0, expected JUMP_SWITCH_PAGE_1}, so
        // type 8 gives tab 1 and sub-page 1. The default of -1 makes a missing first extra fail,
        // while a missing second extra reads as 0.
        int[][] tabs = {{2, 2, 0}, {5, 0, 0}, {6, 1, 0}, {8, 1, 1}};
        for (int[] tab : tabs) {
            Intent intent = route(tab[0], map);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tab[1], intent.getIntExtra(RouteTool.JUMP_SWITCH_PAGE_0, -1));
            assertEquals(tab[2], intent.getIntExtra(RouteTool.JUMP_SWITCH_PAGE_1, 0));
        }
        assertEquals("c7", route(5, map).getStringExtra(RouteTool.JUMP_SWITCH_PAGE_ID));
        // Type 99 starts no activity, so route returns null.
        assertNull(route(99, map));
    }
}
