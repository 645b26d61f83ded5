/*
 * Tests VideoAlbumInfoActivity, which shows a video player above a local H5 page. It covers
 * opening from the videoDetail action or from a route, loading the detail into the player,
 * switching media, sharing, going back at the page's request, and closing when the detail is
 * missing. openFromPage() and the route test both pass the started intent to started(), which
 * builds the activity. pageCalls() plays the page calling the app through the _dsbridge interface
 * with cb as the callback name. The player's title and URL are read from its title view and its
 * private mUrl field.
 */
package com.prinorix.module_home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.msgbus.H5ActionTool;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.module_home.R;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumInfoActivityTest {

    /** Opens the screen as a page's videoDetail action does. */
    private static VideoAlbumInfoActivity openFromPage(String id, String type) {
        // No callback is passed; started() picks up the intent the action started.
        H5ActionTool.H5("{\"action\":\"videoDetail\",\"params\":{\"id\":\"" + id + "\",\"type\":\"" + type + "\"}}", null);
        return started();
    }

    private static VideoAlbumInfoActivity started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoAlbumInfoActivity.class, intent).setup().get();
    }

    private static String loadedPage(VideoAlbumInfoActivity activity) {
        DWebView web = activity.findViewById(R.id.web_view);
        Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String title(GSYBaseVideoPlayer player) {
        return ((TextView) player.findViewById(R.id.title)).getText().toString();
    }

    private static String url(GSYBaseVideoPlayer player) throws ReflectiveOperationException {
        Field url = GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    private static void pageCalls(VideoAlbumInfoActivity activity, String json) {
        DWebView web = activity.findViewById(R.id.web_view);
        ((DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge")).call("callApp", json, "cb");
    }

    @Test
    public void ideologicalVideoLoadsItsInfoIntoThePlayerUnderTheLocalIdeologicalPage() throws Exception {
        VideoAlbumInfoActivity activity = openFromPage("i1", "1");
        // With type 1, the loaded page is the ideological index under baseHtmlUrl with the id as a
        // query. Title, media URL and cover must then reach the player.
        assertEquals(BuildingConfig.baseHtmlUrl + "/implant/ideological/index.html?id=i1", loadedPage(activity));
        GSYBaseVideoPlayer player = activity.findViewById(R.id.video_player);
        Wait.until(() -> title(player).equals("思政课：我和我的祖国"));
        assertEquals(Api.server().url() + "/media/i1.mp4", url(player));
        ImageView cover = player.findViewById(R.id.image);
        Wait.until(() -> cover.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void collectionPlaysItsFirstMediaAndThePageSwitchesSharesAndGoesBack() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_ID, "c1");
        // Routing with 9 and only an id opens this screen on the video detail page for that id.
        RouteTool.Route(9, map);
        VideoAlbumInfoActivity activity = started();
        assertEquals(BuildingConfig.baseHtmlUrl + "/implant/video/detail.html?id=c1", loadedPage(activity));
        GSYBaseVideoPlayer player = activity.findViewById(R.id.video_player);
        Wait.until(() -> title(player).equals("动画：小小科学家"));
        assertEquals(Api.server().url() + "/media/c1.mp4", url(player));

        // The page switches media by sending a title, media URL and image. The player must take
        // the new title and URL.
        pageCalls(activity, "{\"action\":\"videoChangeAction\",\"params\":{\"title\":\"第二集\",\"mediaUrl\":\"http://v/2.mp4\",\"imageUrl\":\"http://v/2.png\"}}");
        Wait.until(() -> title(player).equals("第二集"));
        assertEquals("http://v/2.mp4", url(player));

        activity.findViewById(R.id.im_more).performClick();
        ShadowLooper.idleMainLooper();
        DWebView web = activity.findViewById(R.id.web_view);
        // The more button asks the page for share data through evaluated JavaScript. The test
        // answers that callback itself, and the title and URL must reach the Wechat platform's
        // last share.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"shareTitle\":\"动画专辑\",\"shareUrl\":\"http://share/c1\"}");
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals("动画专辑", shared.getTitle());
        assertEquals("http://share/c1", shared.getUrl());

        pageCalls(activity, "{\"action\":\"backAction\"}");
        Wait.until(activity::isFinishing);
    }

    @Test
    public void detailReplyWithoutResultShowsTheMessageAndCloses() {
        // One screen is opened per type, and for each the missing id must produce the toast and
        // finish the screen.
        for (String type : new String[] {"1", "2"}) {
            VideoAlbumInfoActivity activity = openFromPage("missing", type);
            Wait.until(activity::isFinishing);
            assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        }
    }
}
