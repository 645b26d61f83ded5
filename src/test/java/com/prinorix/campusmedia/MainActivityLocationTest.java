/*
 * Robolectric tests of how MainActivity deals with the user's city. In the first test, a signed-in
 * session and a device placed in Zhengzhou lead the main screen to offer relocation. Confirming
 * opens LocalChoiceActivity for a result, with request code 17 and init 1. The chooser shows the
 * device's city, and reloading the account yields that city and code 4101. In the second test,
 * nothing is set up, so the chooser opens right away and Account.city stays empty.
 */
package com.prinorix.campusmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.ui.LocalChoiceActivity;
import com.prinorix.testsupport.Device;
import com.prinorix.testsupport.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLocationTest {

    /** The showing app dialog with this title (the update check may show its own dialog too). */
    private static Dialog prompt(String title) {
        // Scans every dialog shown so far, not just the latest, and matches by title text.
        // Dismissed dialogs and ones without the shared title view are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView shown = dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_title);
            if (dialog.isShowing() && shown != null && title.contentEquals(shown.getText())) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    @Test
    public void locationInAnotherCityOffersTheChooserWhichTakesTheDevicesCity() {
        Session.signIn();
        Device.inZhengzhou();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog ask = prompt("重新定位");

        // The right button confirms the relocation, which is expected to start the chooser for a
        // result.
        ask.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_right).performClick();
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(17, chooser.requestCode);
        assertEquals(1, chooser.intent.getIntExtra("init", 0));
        LocalChoiceActivity choice = Robolectric.buildActivity(LocalChoiceActivity.class, chooser.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("郑州市", ((TextView) choice.findViewById(com.prinorix.commonlibrary.R.id.txt_city)).getText().toString());
        // The city and code are read after Account.loader(main), so the test expects them to be
        // what that load produces once the chooser has run.
        Account.loader(main);
        assertEquals("郑州市", Account.city);
        assertEquals("4101", Account.cityCode);
    }

    @Test
    public void noStoredCityOpensTheChooser() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without the sign-in and device setup, the first start recorded must be the chooser.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalChoiceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Account.city.isEmpty());
    }
}
