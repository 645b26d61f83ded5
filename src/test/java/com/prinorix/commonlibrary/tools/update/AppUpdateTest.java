/*
 * Checks the app update path: MainActivity's version check with its update dialog, and
 * DownloaderService fetching the APK and offering its install. Tests edit the version JSON in the
 * server state before opening MainActivity, so appVersion, forceAppVersion and forceFlag decide
 * what the dialog shows. openMain waits for the H5 package file as the sign that the check ran,
 * then picks the update dialog out of all shown dialogs. download starts the service directly on a
 * server path and waits until it starts an activity or shows a toast.
 */
package com.prinorix.commonlibrary.tools.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinorix.campusmedia.MainActivity;
import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getAsJsonObject returns the contained object itself, so addProperty on the result edits the
     * server state in place.
     */
    private JsonObject version() {
        return Api.server().state().getAsJsonObject("version");
    }

    /**
     * MainActivity asks related/version on opening and, in the same reply, fetches the H5 package
     * and checks the version: once the package is there the check has run. Returns the update
     * dialog, or null.
     */
    private Dialog openMain() {
        Account.city = "开封市";
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> MyFactory.isFile(BuildingConfig.baseHtmlUrl + "/implant/audio/index.html"));
        // The update dialog is told apart from other shown dialogs by its txt_info view; null
        // means no update was offered.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.txt_info) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOffersUpdateWithItsVersionAndDescription() {
        // With forceAppVersion at 2.0.0 the dialog still offers 1.0.1 with its description and
        // stays cancelable.
        version().addProperty("forceAppVersion", "2.0.0");
        Dialog dialog = openMain();
        assertEquals("1.0.1", text(dialog, R.id.txt_v_1));
        assertEquals("1. 新增视频专栏\n2. 修复已知问题", text(dialog, R.id.txt_info));
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void forcedUpdateCannotBeClosed() {
        // forceFlag 1 on its own makes the dialog non-cancelable.
        version().addProperty("forceFlag", "1");
        Dialog dialog = openMain();
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionOffersNothing() {
        // With appVersion at 1.0.0 no dialog is found.
        version().addProperty("appVersion", "1.0.0");
        assertNull(openMain());
    }

    @Test
    public void versionsCompareByTheirParts() {
        // The installed versionName is changed through the package manager shadow to 1.10.0, and
        // 2.0.0 is still offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10.0";
        version().addProperty("appVersion", "2.0.0");
        assertEquals("2.0.0", text(openMain(), R.id.txt_v_1));
    }

    @Test
    public void aVersionWithABuildTagIsReadByItsNumbers() {
        // A version with a suffix, 1.0.2-beta, is still offered and shown exactly as sent.
        version().addProperty("appVersion", "1.0.2-beta");
        assertEquals("1.0.2-beta", text(openMain(), R.id.txt_v_1));
    }

    @Test
    public void updateDownloadsTheApkOverAnOlderLongerFileAndOffersItsInstall() throws Exception {
        // A 4096-byte file already sits at the APK's cache path. The content check at the end
        // shows the shorter download replaces it completely, with no old bytes left after the new
        // content.
        File apk = new File(MyFactory.cacheDir(app), "xyrm_version.apk");
        try (FileOutputStream old = new FileOutputStream(apk)) {
            old.write(new byte[4096]);
        }
        Dialog dialog = openMain();
        // Clearing earlier starts makes the service and activity read next the ones caused by the
        // tap.
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.icon_update).performClick();
        assertEquals("启动下载，请勿关闭App", ShadowToast.getTextOfLatestToast());
        Intent start = shadowOf(app).getNextStartedService();
        // Robolectric only records startService, so the service is built by hand from the recorded
        // intent and given a start command.
        ServiceController<DownloaderService> service = Robolectric.buildService(DownloaderService.class, start).create().startCommand(0, 1);

        // peekNextStartedActivity leaves the intent queued so the next line can take it.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI is served through a content provider with this authority.
        assertEquals("com.prinorix.campusmedia.provider", install.getData().getAuthority());
        assertEquals("campusmedia 1.0.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The service stops itself once the download is done.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** Runs the download service on the stand-in's path until it offers an install or shows a toast. */
    private ServiceController<DownloaderService> download(String path) {
        // KEY_URL carries the full download URL.
        Intent start = new Intent(app, DownloaderService.class).putExtra(DownloaderService.KEY_URL, Api.server().url() + path);
        ServiceController<DownloaderService> service = Robolectric.buildService(DownloaderService.class, start).create().startCommand(0, 1);
        // Both outcomes end the wait; each caller checks which one happened.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return service;
    }

    @Test
    public void anApkSentWithNoLengthIsOfferedForInstall() throws Exception {
        // The chunked=1 query sends the APK without a length, and the file still arrives whole and
        // is offered for install.
        download("/download/campusmedia.apk?chunked=1");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        File apk = new File(MyFactory.cacheDir(app), "xyrm_version.apk");
        assertEquals("campusmedia 1.0.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aMissingApkReportsTheDownloadError() {
        // A missing file ends in the error toast, and the service stops itself.
        ServiceController<DownloaderService> service = download("/download/missing.apk");
        assertEquals("下载错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void closingTheNotificationStopsTheDownload() {
        shadowOf(app).clearStartedServices();
        Intent start = new Intent(app, DownloaderService.class).putExtra(DownloaderService.KEY_URL, Api.server().url() + "/download/campusmedia.apk");
        ServiceController<DownloaderService> service = Robolectric.buildService(DownloaderService.class, start).create().startCommand(0, 1);
        // The stop broadcast is turned into a service start that carries the same key.
        app.sendBroadcast(new Intent("com.prinorix.app.broadcast").putExtra("key", "stop"));
        ShadowLooper.idleMainLooper();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("stop", stop.getStringExtra("key"));
        // Feeding that intent to the service as a second start command cancels its downloader and
        // makes it stop itself.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(service.get().downloader.isCanceled);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
