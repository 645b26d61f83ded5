/*
 * Robolectric tests of the launch screen flow. On a first start, a policy dialog loads its page in
 * a web view. Cancel finishes the screen with no stored consent and no JPush start. Agree stores
 * consent, starts JPush, grants the MobSDK policy, then asks about content recommendation, whose
 * right button stores the push flag. Either answer leads to a countdown from three seconds that
 * opens MainActivity when it runs out or is tapped. When the test server offers an advert, the
 * splash image becomes tappable, and its target opens in WebLoaderActivity after the launch screen
 * is destroyed. Stored settings decide which dialogs appear, so tests set them before starting.
 */
package com.prinorix.campusmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mob.MobSDK;
import com.prinorix.commonlibrary.common.SettingConfig;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.ui.WebLoaderActivity;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private LaunchActivity start() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // setup() drives create, start and resume. Idling then runs the work those steps posted,
        // so the dialogs and views exist before the test reads them.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles after the click so handlers it posted, such as dismissing this dialog or showing
        // the next, run before any assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStartShowsPolicyDialogAndCancelLeavesWithoutConsent() {
        LaunchActivity activity = start();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Lets 250 ms of posted work run, so the dialog's web view has been told to load before
        // its last URL is read.
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        DWebView web = policy.findViewById(R.id.webView);
        assertEquals("https://share.media.example/share/share/setting/popup.html", shadowOf(web).getLastLoadedUrl());

        click(policy, R.id.tv_cancel);
        // Cancel must finish the activity, record no consent and leave JPush uninitialized.
        assertTrue(activity.isFinishing());
        assertFalse(SettingConfig.get().isAgreePolicy());
        assertFalse(JPushInterface.isInited());
    }

    @Test
    public void agreeStartsSdksStoresConsentAndOkStoresPushFlag() {
        LaunchActivity activity = start();
        click(ShadowDialog.getLatestDialog(), R.id.tv_agree);
        assertTrue(SettingConfig.get().isAgreePolicy());
        assertTrue(JPushInterface.isInited());
        assertTrue(MobSDK.isPolicyGranted());

        // After agreeing, the newest dialog is the content-recommendation prompt, identified by
        // its title.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("内容推荐", ((TextView) prompt.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_title)).getText().toString());
        click(prompt, com.prinorix.commonlibrary.R.id.txt_dialog_right);
        assertTrue(SettingConfig.get().isPushFlag());
        assertCountdownShown(activity);
    }

    @Test
    public void otherButtonLeavesPushFlagUnsetAndStillCountsDown() {
        // Consent is already stored, so the first dialog on start is the recommendation prompt;
        // its left button is pressed here.
        SettingConfig.get().setAgreePolicy(true);
        LaunchActivity activity = start();
        click(ShadowDialog.getLatestDialog(), com.prinorix.commonlibrary.R.id.txt_dialog_lift);
        assertFalse(SettingConfig.get().isPushFlag());
        assertCountdownShown(activity);
    }

    @Test
    public void countdownEndsInMainActivity() {
        SettingConfig.get().setAgreePolicy(true);
        SettingConfig.get().setPushFlag(true);
        LaunchActivity activity = start();
        assertCountdownShown(activity);
        // Worked timing: the countdown starts at 3 s, and after 1600 ms it reads 2 s, so one tick
        // has passed and the screen is still open. The next 3000 ms carry past zero, and
        // MainActivity is started.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("倒计时2秒", countdown(activity).getText().toString());
        assertFalse(activity.isFinishing());

        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertMainStarted(activity);
    }

    @Test
    public void tappingCountdownSkipsToMainActivity() {
        SettingConfig.get().setAgreePolicy(true);
        SettingConfig.get().setPushFlag(true);
        LaunchActivity activity = start();
        // Tapping the countdown text starts MainActivity with no clock advance.
        countdown(activity).performClick();
        assertMainStarted(activity);
    }

    @Test
    public void advertShowsAndItsTapOpensItsTargetAfterTheSplashHasGone() {
        SettingConfig.get().setAgreePolicy(true);
        SettingConfig.get().setPushFlag(true);
        // Builds the controller directly rather than through start(), so the test can later pause,
        // stop and destroy this exact activity.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        ImageView image = controller.get().findViewById(R.id.image_start);
        // The image gets its listener only once the advert reply has been handled, so the test
        // polls rather than idling once.
        Wait.until(image::hasOnClickListeners);
        image.performClick();
        assertMainStarted(controller.get());
        // The tap first starts MainActivity. The advert target is expected only after the launch
        // activity is destroyed and 300 ms of posted work have run.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Read from the application's record because the start happens after the activity is gone.
        Intent advert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebLoaderActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals(Api.server().url() + "/pages/advert.html", advert.getStringExtra(RouteTool.JUMP_WEB_URL));
    }

    @Test
    public void withoutAdvertTheSplashImageDoesNothing() throws InterruptedException {
        // Deleting the advert entry from the test server state leaves nothing for the splash to
        // show.
        Api.server().state().remove("advert");
        SettingConfig.get().setAgreePolicy(true);
        SettingConfig.get().setPushFlag(true);
        LaunchActivity activity = start();
        // A listener is not expected, so there is nothing to poll for. A fixed real-time sleep
        // lets the reply arrive, and idling runs whatever it posted.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.findViewById(R.id.image_start).hasOnClickListeners());
    }

    private static TextView countdown(LaunchActivity activity) {
        return activity.findViewById(R.id.txt_count_down);
    }

    private static void assertCountdownShown(LaunchActivity activity) {
        assertEquals(View.VISIBLE, countdown(activity).getVisibility());
        // Each path that reaches the countdown expects it visible at its starting value of three
        // seconds.
        assertEquals("倒计时3秒", countdown(activity).getText().toString());
    }

    private static void assertMainStarted(LaunchActivity activity) {
        // getNextStartedActivity consumes the intent it returns, so MainActivity must be the next
        // start recorded after the checked action.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
