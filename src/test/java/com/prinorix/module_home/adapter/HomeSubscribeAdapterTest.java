/*
 * Tests the follow button on the first card of the home tab's subscribe row in three states:
 * signed out, signed in, and unfollowing through a confirm dialog. follow() finds the button again
 * for each step, and followed() reads the server's follows state for f1, so the test checks both
 * the label and what the server kept. The steps must run in this order, because each click depends
 * on the session and follow state left by the step before.
 */
package com.prinorix.module_home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.prinorix.module_home.HomeTab;
import com.prinorix.module_home.R;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeSubscribeAdapterTest {

    /** The follow button of the first card in the subscribe row. */
    private static TextView follow(HomeTab home) {
        // Row 3's cards sit in a nested RecyclerView whose first holder may not be bound yet, so
        // the lookup waits for it.
        RecyclerView cards = home.row(3).findViewById(R.id.rv);
        Wait.until(() -> cards.findViewHolderForAdapterPosition(0) != null);
        return cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_subscribe);
    }

    private static boolean followed() {
        JsonArray followers = Api.server().state().getAsJsonObject("follows").getAsJsonArray("f1");
        // A missing f1 array means nobody follows it, so null counts as not followed instead of
        // throwing.
        return followers != null && followers.contains(new JsonPrimitive("u1"));
    }

    @Test
    public void followNeedsSignInThenFollowsAndUnfollowsAfterAsking() {
        HomeTab home = new HomeTab();
        home.news(11);
        // Signed out, the click starts the login screen instead of following.
        follow(home).performClick();
        assertEquals("com.prinorix.module_account.login.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Session.signIn();
        follow(home).performClick();
        Wait.until(() -> "已关注".equals(follow(home).getText().toString()));
        assertTrue(followed());

        follow(home).performClick();
        // Unfollowing is not immediate: the click only shows a dialog, and the right-hand button
        // confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定取消关注？", ((TextView) dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_content)).getText().toString());
        dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_right).performClick();
        Wait.until(() -> "关注".equals(follow(home).getText().toString()));
        assertFalse(followed());
    }
}
