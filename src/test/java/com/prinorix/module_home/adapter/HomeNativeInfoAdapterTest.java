/*
 * Walks the native news list of the first home column row by row, checking what each row shows and
 * which intent a tap starts. The first test covers the banner, headlines, special, subscribe,
 * card, advert, icon grid and special-image rows. The second covers list-style rows, a loaded
 * second page and a refresh. The third plays an audio row and reads the audio service's private
 * fields through reflection. The server state is edited before HomeTab is built so the first load
 * uses it, or before a refresh so the reload uses it.
 */
package com.prinorix.module_home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.DateTimeTool;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;
import com.prinorix.commonlibrary.widget.audioservice.MyAudioManager;
import com.prinorix.module_home.HomeTab;
import com.prinorix.module_home.R;
import com.prinorix.module_home.ui.SlideVideoActivity;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeNativeInfoAdapterTest {

    /**
     * Built with the same DateTimeTool call that the rows are compared against, so the expected
     * text follows that tool's format and the current time zone for this fixed millisecond value.
     */
    private static final String DATE = "校园融媒 " + DateTimeTool.getTimeFormatText(1765843200000L);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static View item(View row, int listId, int position) {
        RecyclerView list = row.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and returns the screen it opened. */
    private static Intent tap(View view) {
        // Clearing first makes the returned intent the one this click started, not one queued
        // earlier. If the click starts nothing, the result is null.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Compares the mipmap that the i-th indicator image was created from, and the red heart marks
     * the current banner page.
     */
    private static boolean dot(View banner, int i, int mipmap) {
        ImageView dot = (ImageView) ((ViewGroup) banner.findViewById(R.id.icon_layout)).getChildAt(i);
        return shadowOf(dot.getDrawable()).getCreatedFromResId() == mipmap;
    }

    /** The stand-in's news row at this index of its list. */
    private static JsonObject news(int index) {
        // Returns the live object held in the server state, so edits made to it change what later
        // requests return.
        return Api.server().state().getAsJsonArray("news").get(index).getAsJsonObject();
    }

    @Test
    public void templateRowsShowTheirPartsAndRouteByJumpType() {
        // The special list's items belong to special t3 and route by their own jump types.
        JsonArray specialItems = news(2).getAsJsonArray("documentInfoList");
        // The first two items get master t3 with jump types 1 and 5, and the second also gets
        // category 6. Tapping them then yields domain id sp1 and switch page id "6".
        for (int i = 0; i < 2; i++) {
            specialItems.get(i).getAsJsonObject().addProperty("masterId", "t3");
            specialItems.get(i).getAsJsonObject().addProperty("jumpType", i == 0 ? 1 : 5);
        }
        specialItems.get(1).getAsJsonObject().addProperty("categoryId", "6");
        HomeTab home = new HomeTab();
        home.news(11);
        View banner = home.row(0);
        RecyclerView pages = banner.findViewById(R.id.banner);
        // The first banner title is read at adapter position 1 of the banner's RecyclerView.
        assertEquals("开学典礼", text(pages.findViewHolderForAdapterPosition(1).itemView, R.id.image_banner_title));
        // There are three dots and the first is red. After three seconds of idling the banner has
        // turned once, so dot 1 is red and dot 0 white.
        assertEquals(3, ((ViewGroup) banner.findViewById(R.id.icon_layout)).getChildCount());
        assertTrue(dot(banner, 0, R.mipmap.icon_indicator_red_heart));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(dot(banner, 1, R.mipmap.icon_indicator_red_heart));
        assertTrue(dot(banner, 0, R.mipmap.icon_indicator_fff_heart));

        ViewGroup headlines = home.row(1).findViewById(R.id.ad_vf);
        assertEquals(2, headlines.getChildCount());
        assertEquals("教育局发布新学期安排", text(headlines.getChildAt(0), R.id.txt_title));

        View special = home.row(2);
        assertEquals("专题推荐", text(special, R.id.txt_title));
        assertEquals("红色故事会", text(item(special, R.id.rv, 0), R.id.txt_title));
        assertEquals("劳动教育周", text(item(special, R.id.rv, 1), R.id.txt_title));
        assertEquals("sp1", tap(item(special, R.id.rv, 0)).getStringExtra("domainId"));
        assertEquals("6", tap(item(special, R.id.rv, 1)).getStringExtra(RouteTool.JUMP_SWITCH_PAGE_ID));

        View subscribe = home.row(3);
        assertEquals("推荐关注", text(subscribe, R.id.txt_title));
        assertEquals("实验小学", text(item(subscribe, R.id.rv, 0), R.id.txt_name));
        assertEquals("关注", text(item(subscribe, R.id.rv, 0), R.id.txt_subscribe));

        assertEquals(View.VISIBLE, shown(home.row(4), R.id.card_2));

        View advert = home.row(5);
        assertEquals(View.VISIBLE, shown(advert, R.id.txt_badge));
        Intent link = tap(advert);
        assertEquals(WebLoaderActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra(RouteTool.JUMP_WEB_URL).endsWith("/pages/ad.html"));

        View grid = home.row(6);
        // The grid row holds five icons, with 通知 first.
        assertEquals(5, ((RecyclerView) grid.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("通知", text(item(grid, R.id.rv, 0), R.id.txt_title));

        View specialImage = home.row(7);
        assertEquals(DATE, text(specialImage, R.id.txt_time));
        Intent subject = tap(specialImage);
        assertEquals("/implant/subject/detail.html", subject.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        // The special-image row opens the subject detail page with id t8.
        assertEquals("t8", subject.getStringExtra(RouteTool.JUMP_ID));

        // Scrolled back, the banner row is bound again: its next turn marks one dot only.
        home.row(10);
        banner = home.row(0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(dot(banner, 1, R.mipmap.icon_indicator_red_heart));
        assertTrue(dot(banner, 0, R.mipmap.icon_indicator_fff_heart));
    }

    @Test
    public void listStyleRowsShowTheirFieldsAndRouteBySourceClassify() {
        HomeTab home = new HomeTab();
        home.news(11);
        // The big-image row shows tv_zd and no play icon, and tapping it opens the home detail
        // page for n6.
        View big = home.row(8);
        assertEquals("开封市中小学开展研学活动", text(big, R.id.txt_title));
        assertEquals(DATE, text(big, R.id.txt_date));
        assertEquals(View.VISIBLE, shown(big, R.id.tv_zd));
        assertEquals(View.GONE, shown(big, R.id.image_play));
        Intent detail = tap(big);
        assertEquals(WebLoaderActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("/implant/home/detail.html", detail.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        assertEquals("n6", detail.getStringExtra(RouteTool.JUMP_ID));

        View three = home.row(9);
        assertEquals("晨读：春天的故事", text(three, R.id.txt_title));
        assertEquals(DATE, text(three, R.id.txt_bottom_time));
        assertEquals(View.VISIBLE, shown(three, R.id.layout_play));
        ImageView threeFirst = three.findViewById(R.id.image1);
        // Waits until the first image has loaded and keeps the view, so it can later show that the
        // old picture was cleared.
        Wait.until(() -> threeFirst.getDrawable() instanceof BitmapDrawable);

        ((SmartRefreshLayout) home.news().getParent()).autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.news(16);
        View video = home.row(10);
        assertEquals("01:35", text(video, R.id.txt_time_video));
        // The play icon, not the whole row, opens SlideVideoActivity with id n1 and category 1.
        Intent slide = tap(video.findViewById(R.id.image_play));
        assertEquals(SlideVideoActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("n1", slide.getStringExtra(RouteTool.JUMP_ID));
        assertEquals("1", slide.getStringExtra(RouteTool.JUMP_CATEGORY_ID));

        View right = home.row(11);
        assertEquals("校园足球联赛精彩集锦", text(right, R.id.txt_title));
        assertEquals(DATE, text(right, R.id.txt_top_time));
        assertEquals(View.VISIBLE, shown(right, R.id.image_play));

        View textOnly = home.row(12);
        // The text-only row opens the subject detail page for sp2, and row 13 opens a web link
        // ending in /pages/link.html.
        assertEquals(View.VISIBLE, shown(textOnly, R.id.txt_s_bar));
        Intent subject = tap(textOnly);
        assertEquals("/implant/subject/detail.html", subject.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        assertEquals("sp2", subject.getStringExtra(RouteTool.JUMP_ID));

        Intent link = tap(home.row(13));
        assertTrue(link.getStringExtra(RouteTool.JUMP_WEB_URL).endsWith("/pages/link.html"));

        // Refreshed with one image, row 9 is bound again into its holder: no old image stays.
        news(10).addProperty("masterTitle", "晨读：夏天的故事");
        // news(10) is given a new title and a single image, so the refreshed row 9 can be told
        // apart by its title.
        news(10).addProperty("surfaceImageUrl", "{host}/images/cccccc.png");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((SmartRefreshLayout) home.news().getParent()).autoRefresh());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Wait.until(() -> "晨读：夏天的故事".equals(text(home.row(9), R.id.txt_title)));
        // The same row view is reused for row 9, and image1 no longer holds a bitmap after
        // rebinding.
        assertSame(three, home.row(9));
        assertFalse(threeFirst.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void audioRowPlaysInlineAndSwitchingTheMainTabPausesIt() throws ReflectiveOperationException {
        HomeTab home = new HomeTab();
        home.news(11);
        // Tapping play on row 9 starts audio in place, and the shared MyAudioManager is polled
        // until it reports playing.
        home.row(9).findViewById(R.id.layout_play).performClick();
        MyAudioManager audio = MyAudioManager.get(RuntimeEnvironment.getApplication());
        Wait.until(audio::isPlaying);
        // The service is reached through the binder's this$0 field, and the track name and the
        // player's dataSource show what is playing.
        Object service = field(field(audio, "binder"), "this$0");
        assertEquals("晨读：春天的故事", field(service, "musicName"));
        assertTrue(((String) field(field(service, "player"), "dataSource")).endsWith("/media/a1.mp3"));

        // Switching to the media tab pauses playback, and this is checked right after the click
        // without idling.
        home.main.get().findViewById(com.prinorix.campusmedia.R.id.bar_id_media).performClick();
        assertFalse(audio.isPlaying());
    }

    /** The audio service is a device here: what it plays is read from its state. */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, not its superclasses, and
        // setAccessible allows reading private fields.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
