/*
 * Checks the push settings screen for a signed-in user under Robolectric. The comment and like
 * switches show the user's saved values, and each tap is written back to the seeded user record,
 * which stored reads. The master switch stops and resumes JPush and sets Account.needPush, which
 * is read back through Account.loader.
 */
package com.prinorix.module_account.setting;

import static com.prinorix.module_account.Screens.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.module_account.R;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    /**
     * Reads one named push field of the seeded user record as an int each time it is called, so
     * polling it picks up saves made after the screen loaded.
     */
    private static int stored(String push) {
        return Session.seedUser().get(push).getAsInt();
    }

    @Test
    public void switchesShowAndSaveTheSettingsAndTheMasterSwitchStopsPush() {
        Session.signIn();
        Activity screen = route("/module_account/PushSettingActivity");
        CompoundButton comment = screen.findViewById(R.id.switch_comment);
        CompoundButton likes = screen.findViewById(R.id.switch_thumbs_up);
        CompoundButton all = screen.findViewById(R.id.switch_all);
        // The comment switch is expected to be checked once the saved settings are shown. Waiting
        // on it first keeps the like switch's assertion from reading a screen that is not yet
        // filled.
        Wait.until(comment::isChecked);
        assertFalse(likes.isChecked());

        comment.performClick();
        // Each tap flips one setting. Comment goes from on to off and is saved as push0 == 0, and
        // likes goes from off to on and is saved as push1 == 1.
        Wait.until(() -> stored("push0") == 0);
        likes.performClick();
        Wait.until(() -> stored("push1") == 1);

        assertTrue(all.isChecked());
        all.performClick();
        // Runs the work posted by the master switch's tap before push is checked as stopped.
        ShadowLooper.idleMainLooper();
        assertTrue(JPushInterface.isPushStopped(screen));
        // Reloading the account values makes needPush reflect what was saved, not just the field
        // in memory.
        Account.loader(MyFactory.app());
        assertFalse(Account.needPush);
        all.performClick();
        assertFalse(JPushInterface.isPushStopped(screen));
        assertTrue(Account.needPush);
    }
}
