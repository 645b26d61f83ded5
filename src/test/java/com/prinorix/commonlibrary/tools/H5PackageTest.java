/*
 * Checks how the downloadable H5 page package is fetched, unpacked, versioned and removed, through
 * MyFactory directly and through MainActivity's media tab. Tests share state through the static
 * Account fields city and h5_version and through the JSON returned by Api.server().state(). They
 * edit that JSON before opening screens to change the package URL. openMediaTab sets a city,
 * starts MainActivity, taps the media tab and returns the web view inside MainMediaFragment.
 */
package com.prinorix.commonlibrary.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.prinorix.campusmedia.MainActivity;
import com.prinorix.campusmedia.R;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.module_media.MainMediaFragment;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class H5PackageTest {
    /**
     * Path inside the package; the full page URL is BuildingConfig.baseHtmlUrl followed by this
     * path.
     */
    private static final String PAGE = "/implant/audio/index.html";

    private DWebView openMediaTab() {
        Account.city = "开封市";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bar_id_media).performClick();
        // Idling the main looper lets the click's fragment work finish before the fragment list is
        // searched.
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainMediaFragment) {
                return fragment.getView().findViewById(com.prinorix.module_media.R.id.web_view);
            }
        }
        throw new AssertionError("no media tab");
    }

    @Test
    public void tabLoadsItsPageFromTheUnpackedPackage() {
        DWebView page = openMediaTab();
        // The web view gets its URL only once the package is in place, so the test waits for it.
        Wait.until(() -> page.getUrl() != null);
        assertEquals(BuildingConfig.baseHtmlUrl + PAGE, page.getUrl());
        assertTrue(page.getUrl().startsWith("file://"));
        assertTrue(MyFactory.isFile(page.getUrl()));
        // After a successful fetch Account.h5_version holds the package's version, which is 3 with
        // this server state.
        assertEquals("3", Account.h5_version);
    }

    @Test
    public void packageThatCannotBeFetchedSaysLoadFailed() {
        JsonObject version = Api.server().state().getAsJsonObject("version");
        // Pointing h5Url at a missing zip makes the fetch fail, which gives the failure toast and
        // leaves no unpacked page.
        version.addProperty("h5Url", "{host}/download/missing.zip");
        openMediaTab();
        Wait.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyFactory.isFile(BuildingConfig.baseHtmlUrl + PAGE));
    }

    @Test
    public void tabLeftWhileItsPackageLoadsStillStoresItAndDropsItsMessages() {
        Account.city = "开封市";
        // For each of the media and activity tabs, the test waits out the fetch that MainActivity
        // starts on opening, then clears the version and files again. It taps the tab and destroys
        // the activity at once. The last wait shows the fetch started by the tab still completes
        // and stores version 3 after the screen is gone.
        for (int tab : new int[]{R.id.bar_id_media, R.id.bar_id_activity}) {
            Account.h5_version = "";
            MyFactory.delOldH5(MyFactory.app());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> "3".equals(Account.h5_version));
            Account.h5_version = "";
            MyFactory.delOldH5(MyFactory.app());
            controller.get().findViewById(tab).performClick();
            controller.get().getSupportFragmentManager().executePendingTransactions();
            controller.pause().stop().destroy();
            Wait.until(() -> "3".equals(Account.h5_version));
        }
    }

    @Test
    public void outdatedPackageIsRemovedAndTheSameVersionIsNotFetchedAgain() {
        Account.h5_version = "";
        // A one-element array lets the anonymous callback set a flag that the Wait.until lambda
        // can read. onError sets it too, so either outcome ends the wait.
        boolean[] done = new boolean[1];
        MyFactory.H5Call call = new MyFactory.H5Call() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError() {
                done[0] = true;
            }
        };
        // The Domain is parsed from the same version JSON the server returns, with h5Url made
        // absolute from the server's URL.
        Api.server().state().getAsJsonObject("version").addProperty("h5Url", Api.server().url() + "/download/h5.zip");
        com.prinorix.commonlibrary.model.AppVersionModel.Domain domain = new com.google.gson.Gson().fromJson(
                Api.server().state().getAsJsonObject("version"), com.prinorix.commonlibrary.model.AppVersionModel.Domain.class);
        MyFactory.initH5(MyFactory.app(), domain, call);
        Wait.until(() -> done[0]);
        // isFile accepts a page URL with a query string, here ?type=1.
        assertTrue(MyFactory.isFile(BuildingConfig.baseHtmlUrl + PAGE + "?type=1"));

        // The second call keeps the same version but points at a missing zip.
        domain.h5Url = Api.server().url() + "/download/missing.zip";
        done[0] = false;
        MyFactory.initH5(MyFactory.app(), domain, call);
        // done is checked right after initH5 returns, with no wait, so the callback ran without
        // any download.
        assertTrue("the same version is not fetched again", done[0]);

        // With h5_version set to 2, delOldH5 removes the unpacked version 3 files.
        Account.h5_version = "2";
        MyFactory.delOldH5(MyFactory.app());
        assertFalse(MyFactory.isFile(BuildingConfig.baseHtmlUrl + PAGE));
    }
}
