package com.prinorix.commonlibrary.baseapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.nokill.AppStatusManager;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private void openInnerScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLoaderActivity.class)
                .putExtra(RouteTool.JUMP_WEB_URL, "https://news.example/a.html");
        Robolectric.buildActivity(WebLoaderActivity.class, intent).setup();
    }

    @Test
    public void processRestartedIntoAnInnerScreenStartsTheSdks() {
        assertFalse(JPushInterface.isInited());
        openInnerScreen();
        assertTrue(JPushInterface.isInited());
    }

    @Test
    public void afterTheSplashAnInnerScreenLeavesTheSdksAlone() {
        AppStatusManager.getInstance().setAppStatus(1);
        openInnerScreen();
        assertFalse(JPushInterface.isInited());
    }
}
