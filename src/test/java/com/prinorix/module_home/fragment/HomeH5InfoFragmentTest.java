/*
 * Tests the H5 info column on the home tab in two ways. The first test is a page's bridge request
 * to pick a city, and the reply it gets back. The second is a web package that must still be
 * written after the screen has been left. The first test calls the page's _dsbridge interface
 * directly, follows the resulting start-for-result into LocalChoiceActivity, and hands that
 * activity's result back to the home activity. The second test deletes the local package and
 * clears the cached version, opens the column, destroys the screen at once, and then waits for the
 * package file to come back.
 */
package com.prinorix.module_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.ui.LocalChoiceActivity;
import com.prinorix.module_home.HomeTab;
import com.prinorix.module_home.R;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeH5InfoFragmentTest {

    @Test
    public void addressActionPicksACityForThePage() {
        HomeTab home = new HomeTab();
        HomeH5InfoFragment page = (HomeH5InfoFragment) home.select(3);
        DWebView web = page.requireView().findViewById(R.id.web_view);
        // The bridge is only usable once the page has loaded, so the test waits for a loaded URL.
        // Pending started activities are then cleared so that the next check sees only what the
        // bridge call starts.
        Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ((DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge"))
                .call("callApp", "{\"action\":\"addressAction\"}", "onCity");
        Wait.until(() -> shadowOf(home.main.get()).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(home.main.get()).getNextStartedActivityForResult();
        assertEquals(LocalChoiceActivity.class.getName(), request.intent.getComponent().getClassName());
        // The extra's default here is 0, so reading 1 proves the request set the type extra.
        assertEquals(1, request.intent.getIntExtra("type", 0));

        LocalChoiceActivity chooser = Robolectric.buildActivity(LocalChoiceActivity.class, request.intent).setup().get();
        chooser.findViewById(com.prinorix.commonlibrary.R.id.txt_city).performClick();
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The result is delivered with the same intent that was requested, so the home activity
        // can match it to its pending request. The page's onCity callback is then expected with
        // the city name and code as an escaped JSON string.
        shadowOf(home.main.get()).receiveResult(request.intent, Activity.RESULT_OK, picked);
        Wait.until(() -> shadowOf(web).getLastEvaluatedJavascript() != null
                && shadowOf(web).getLastEvaluatedJavascript().startsWith("onCity("));
        assertEquals("onCity(\"{\\\"cityName\\\":\\\"开封市\\\",\\\"cityCode\\\":\\\"4102\\\"}\")", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void leftBeforeTheVersionAnswerThePackageStillArrives() {
        String page = BuildingConfig.baseHtmlUrl + "/implant/ideological/list.html";
        HomeTab home = new HomeTab();
        // The package the start fetched is dropped as outdated, so the column asks for the version
        // when shown; the screen is left at once.
        Wait.until(() -> MyFactory.isFile(page));
        Account.h5_version = "";
        MyFactory.delOldH5(MyFactory.app());
        home.tabs().findViewHolderForAdapterPosition(3).itemView.performClick();
        // The activity is destroyed right after the tab click, so the version reply arrives with
        // no screen. The next wait shows the package is still written, and idling the main looper
        // runs whatever callbacks were left queued.
        home.main.pause().stop().destroy();
        Wait.until(() -> MyFactory.isFile(page));
        ShadowLooper.idleMainLooper();
    }
}
