/*
 * Tests the vertical slide video screen reached through the videoPlayAction H5 action. It covers
 * what each page shows, when it autoplays, how swiping pauses and resumes playback, and how
 * collect and like go through the server, including with a stale session. open() runs the action,
 * takes the started intent, builds SlideVideoActivity from it, and keeps the controller in screen
 * so a test can destroy it. page() swipes without animation and waits until the adapter's fragment
 * at that position has a view. The network is set through Robolectric's ConnectivityManager
 * shadow, autoplay through Account.wifi_autoplay, and the server's marks are read back from the
 * interactions object in its state.
 */
package com.prinorix.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.H5ActionTool;
import com.prinorix.module_account.login.LoginActivity;
import com.prinorix.module_home.R;
import com.prinorix.module_home.adapter.TalkVideoAdapter;
import com.prinorix.module_home.ui.SlideVideoActivity;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TalkVideoFragmentTest {

    /**
     * Each open() overwrites this field, so after a second open it refers only to the latest
     * screen.
     */
    private ActivityController<SlideVideoActivity> screen;

    /** Opens the slide video screen as a page's videoPlayAction does and returns it. */
    private SlideVideoActivity open(String id) {
        // No callback is passed; the action's effect is read back as the next activity started on
        // the application.
        H5ActionTool.H5("{\"action\":\"videoPlayAction\",\"params\":{\"id\":\"" + id + "\",\"categoryId\":\"1\"}}", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(SlideVideoActivity.class, intent).setup();
        return screen.get();
    }

    /** Swipes to the page and returns what it shows. */
    private static View page(SlideVideoActivity activity, int position) {
        ViewPager2 vp2 = activity.findViewById(R.id.vp2);
        TalkVideoAdapter adapter = (TalkVideoAdapter) vp2.getAdapter();
        // Pages fill in asynchronously. The adapter must first hold more than position items, and
        // then that fragment must have created its view.
        Wait.until(() -> adapter.getItemCount() > position);
        // Passing false skips the smooth scroll, so the page switches at once.
        vp2.setCurrentItem(position, false);
        Wait.until(() -> adapter.fragments.get(position).getView() != null);
        return adapter.fragments.get(position).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int image(View page, int id) {
        // Compares the resource id the drawable was created from, which is how the tests tell the
        // on and off icons apart.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void wifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is what lets a page autoplay. Tests that skip this call expect
        // the cover to stay shown.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static JsonArray marks(String video, String kind) {
        // Each video keeps, per kind, an array of the user ids that marked it; the tests look for
        // u1 after signing in.
        return Api.server().state().getAsJsonObject("interactions").getAsJsonObject(video).getAsJsonArray(kind);
    }

    private static String url(GSYBaseVideoPlayer player) throws ReflectiveOperationException {
        // mUrl is a private field declared on GSYBaseVideoPlayer, so it is looked up on that class
        // rather than on the concrete player type.
        Field url = GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    @Test
    public void pageShowsTheVideoPlaysItOnWifiAndCountsAView() throws Exception {
        wifi();
        SlideVideoActivity activity = open("v1");
        View page = page(activity, 0);
        assertEquals("校园视频1", text(page, R.id.txt_title));
        // The expected date is formatted at run time rather than hard-coded, so it follows the
        // test JVM's time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(1765843200000L)), text(page, R.id.txt_view_time));
        assertEquals("850", text(page, R.id.txt_view_counts));
        GSYBaseVideoPlayer player = page.findViewById(R.id.video_player);
        // Media URLs are built on the server's base URL, so the expected URL is built the same
        // way.
        assertEquals(Api.server().url() + "/media/v1.mp4", url(player));
        // Playing: the cover layer is gone.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.thumb).getVisibility());
        ImageView cover = page.findViewById(R.id.thumbImage);
        // The cover picture loads asynchronously. A BitmapDrawable shows it arrived even though
        // the cover layer is hidden.
        Wait.until(() -> cover.getDrawable() instanceof BitmapDrawable);
        // The page view is sent with no callback, so it is awaited at the stand-in.
        Wait.until(() -> Api.server().state().getAsJsonObject("interactions").getAsJsonObject("v1").get("views").getAsInt() == 1);

        // Later pages show their counts abbreviated with K and W suffixes, while 850 on the first
        // page is shown as is.
        assertEquals("1.5K", text(page(activity, 1), R.id.txt_view_counts));
        assertEquals("1.2W", text(page(activity, 2), R.id.txt_view_counts));
    }

    @Test
    public void aPageSwipedAwayPausesItsVideoAndPlaysItOnWhenBack() {
        wifi();
        SlideVideoActivity activity = open("v1");
        View start = page(activity, 0).findViewById(R.id.start);
        // The start button's selected state is what the test reads as playing. On Wi-Fi the first
        // page reaches it without a tap.
        Wait.until(start::isSelected);
        // Autoplay is switched off before going back, so the resume on return cannot come from
        // autoplay starting the video again.
        Account.wifi_autoplay = false;
        page(activity, 1);
        Wait.until(() -> !start.isSelected());
        page(activity, 0);
        Wait.until(start::isSelected);
    }

    @Test
    public void withoutWifiOrWithAutoplayOffThePageWaitsOnItsCover() {
        View page = page(open("v1"), 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.thumb).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.start).getVisibility());

        wifi();
        Account.wifi_autoplay = false;
        // A new screen is opened so the turned-off autoplay setting applies from the start. The
        // cover and start button must both stay visible.
        page = page(open("v1"), 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.thumb).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void signedInCollectAndLikeAreKeptByTheServerAndCancelled() {
        Session.signIn();
        View page = page(open("v1"), 0);
        assertEquals("收藏", text(page, R.id.txt_collect));
        // layout_select toggles collect and layout_thumbs toggles like. Both labels are awaited in
        // one condition because the two replies may come back in either order.
        page.findViewById(R.id.layout_select).performClick();
        page.findViewById(R.id.layout_thumbs).performClick();
        Wait.until(() -> text(page, R.id.txt_collect).equals("取消收藏") && text(page, R.id.txt_thumps).equals("取消点赞"));
        assertEquals(R.mipmap.icon_heart_red, image(page, R.id.im_collect));
        assertEquals(R.mipmap.icon_thumbs_on, image(page, R.id.im_thumps));
        assertTrue(marks("v1", "collects").contains(new JsonPrimitive("u1")));
        assertTrue(marks("v1", "likes").contains(new JsonPrimitive("u1")));

        // Opened again, the page shows what the server returns, and tapping again cancels.
        View again = page(open("v1"), 0);
        assertEquals("取消收藏", text(again, R.id.txt_collect));
        assertEquals("取消点赞", text(again, R.id.txt_thumps));
        again.findViewById(R.id.layout_select).performClick();
        again.findViewById(R.id.layout_thumbs).performClick();
        Wait.until(() -> text(again, R.id.txt_collect).equals("收藏") && text(again, R.id.txt_thumps).equals("点赞"));
        assertEquals(R.mipmap.icon_heart_white, image(again, R.id.im_collect));
        assertEquals(R.mipmap.icon_thumbs_white, image(again, R.id.im_thumps));
        // Cancelling removes u1 from both arrays, leaving them empty.
        assertEquals(0, marks("v1", "collects").size());
        assertEquals(0, marks("v1", "likes").size());
    }

    @Test
    public void collectAndLikeFailingAfterThePageIsClosedStillShowTheirMessage() {
        Session.signIn();
        View page = page(open("v1"), 0);
        // The seeded user's token changes while the app keeps its own, so the server rejects the
        // two requests that follow.
        Session.seedUser().addProperty("token", "expired");
        page.findViewById(R.id.layout_select).performClick();
        page.findViewById(R.id.layout_thumbs).performClick();
        // The screen is destroyed before either reply arrives. Two toasts must still be shown, one
        // per failed request, with the login prompt last.
        screen.pause().stop().destroy();
        Wait.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAValidSessionCollectAndLikeOpenLoginAndChangeNothing() {
        // Signed out, each click opens login at once. The clicks are checked one at a time because
        // each check consumes one started intent.
        View page = page(open("v1"), 0);
        page.findViewById(R.id.layout_select).performClick();
        assertLoginOpened();
        page.findViewById(R.id.layout_thumbs).performClick();
        assertLoginOpened();

        // A session the server no longer knows: it answers 500404, the app signs out.
        Session.signIn();
        Session.seedUser().addProperty("token", "expired");
        page.findViewById(R.id.layout_select).performClick();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertLoginOpened();
        // On that answer the app clears its token, while the label stays unchanged and the
        // server's collects stay empty.
        assertEquals("", Account.token);
        assertEquals("收藏", text(page, R.id.txt_collect));
        assertEquals(0, marks("v1", "collects").size());
    }

    private static void assertLoginOpened() {
        // getNextStartedActivity removes the intent it returns, so each call checks exactly one
        // newly started activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
