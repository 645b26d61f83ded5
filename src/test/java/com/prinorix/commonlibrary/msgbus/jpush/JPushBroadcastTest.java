/*
 * Sends the broadcast that an opened JPush notification produces and reads the activity the app's
 * receiver starts from the application shadow. The tests check how jumpType, linkUrl, nativeId,
 * domainId and masterTitle in the JSON extra map onto RouteTool extras. They also check that
 * empty, malformed or jumpType-less extras start nothing.
 */
package com.prinorix.commonlibrary.msgbus.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.service.JPushMessageReceiver;

@RunWith(RobolectricTestRunner.class)
public class JPushBroadcastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The platform hands an opened notification to the receiver the manifest declares. */
    private Intent open(String extras) {
        // The intent carries the opened-notification type, and the JSON as a single string extra
        // that the receiver parses.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION)
                .addCategory(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_TYPE, JPushMessageReceiver.TYPE_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras));
        // Broadcasts are delivered on the main looper, so it is idled before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationRoutesByItsJumpType() {
        Intent link = open("{\"jumpType\":\"10\",\"domainId\":\"n1\",\"linkUrl\":\"https://news.example/a.html\",\"masterTitle\":\"通知\"}");
        assertEquals(WebLoaderActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/a.html", link.getStringExtra(RouteTool.JUMP_WEB_URL));

        // jumpType 7 routes to the audio detail page and takes JUMP_ID from nativeId.
        Intent audio = open("{\"jumpType\":\"7\",\"domainId\":\"n2\",\"nativeId\":\"a9\",\"masterTitle\":\"晨读\"}");
        assertEquals("/implant/audio/detail.html", audio.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        assertEquals("a9", audio.getStringExtra(RouteTool.JUMP_ID));

        // jumpType 1 takes JUMP_ID from domainId and ignores nativeId, here n3 rather than x.
        Intent news = open("{\"jumpType\":\"1\",\"domainId\":\"n3\",\"nativeId\":\"x\",\"masterTitle\":\"要闻\"}");
        assertEquals("n3", news.getStringExtra(RouteTool.JUMP_ID));
        assertEquals("要闻", news.getStringExtra(RouteTool.JUMP_MASTER_TITLE));
    }

    @Test
    public void emptyOrBrokenExtrasOpenNothing() {
        // Three inputs give null: an empty string, unparsable JSON, and valid JSON with no
        // jumpType.
        assertNull(open(""));
        assertNull(open("{not json"));
        assertNull(open("{\"domainId\":\"n1\"}"));
    }
}
