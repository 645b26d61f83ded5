/*
 * Robolectric tests of base activity behavior, seen through WebLoaderActivity. If the app status
 * is unset when an inner screen opens, as after a process restart, opening that screen starts
 * JPush. Once status 1 has been set, as after the splash, the screen leaves the SDKs alone. The
 * last test shows that dismissing the loading dialog also stops its spinner animation.
 */
package com.prinorix.commonlibrary.baseapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.nokill.AppStatusManager;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private WebLoaderActivity openInnerScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLoaderActivity.class)
                .putExtra(RouteTool.JUMP_WEB_URL, "https://news.example/a.html");
        return Robolectric.buildActivity(WebLoaderActivity.class, intent).setup().get();
    }

    @Test
    public void processRestartedIntoAnInnerScreenStartsTheSdks() {
        // Confirms that nothing earlier in this test has initialized JPush, so the later check
        // reflects the inner screen alone.
        assertFalse(JPushInterface.isInited());
        openInnerScreen();
        assertTrue(JPushInterface.isInited());
    }

    @Test
    public void afterTheSplashAnInnerScreenLeavesTheSdksAlone() {
        // Status 1 is the value the test uses to stand for having passed through the splash.
        AppStatusManager.getInstance().setAppStatus(1);
        openInnerScreen();
        assertFalse(JPushInterface.isInited());
    }

    @Test
    public void theLoadingSpinnerStopsWithItsDialog() {
        WebLoaderActivity screen = openInnerScreen();
        screen.showLoading("");
        screen.dismissDialog();
        // Time is measured from dismissal, so only the time idling spends playing animation frames
        // counts toward the 1200 ms limit.
        long dismissed = SystemClock.uptimeMillis();
        // Idling plays animation frames for as long as an animator runs (Robolectric cuts an
        // endless one to two turns of 1200 ms), so a spinner left turning shows as time passing.
        ShadowLooper.idleMainLooper();
        assertTrue(SystemClock.uptimeMillis() - dismissed < 1200);
    }
}
