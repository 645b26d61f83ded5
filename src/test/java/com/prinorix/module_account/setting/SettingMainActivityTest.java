/*
 * Drives the settings screen through Robolectric. Signed out, its account rows lead to login,
 * while cache size and clearing, Wi-Fi autoplay, the version check and the two rich-text links
 * still work. Signed in, logout and account deletion end the session. State passes between steps
 * through the Account statics, the Session helpers and the Api server state, and the version test
 * edits that server state between calls to appVersion.
 */
package com.prinorix.module_account.setting;

import static com.prinorix.module_account.Screens.assertStarted;
import static com.prinorix.module_account.Screens.confirm;
import static com.prinorix.module_account.Screens.open;
import static com.prinorix.module_account.Screens.openMyTab;
import static com.prinorix.module_account.Screens.route;
import static com.prinorix.module_account.Screens.shows;
import static com.prinorix.module_account.Screens.started;
import static com.prinorix.module_account.Screens.tap;
import static com.prinorix.module_account.Screens.tapLabel;
import static com.prinorix.module_account.Screens.text;
import static com.prinorix.module_account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.module_account.R;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {
    /**
     * The class name assertStarted expects whenever a signed-out tap is sent to login.
     */
    private static final String LOGIN = "com.prinorix.module_account.login.LoginActivity";

    /**
     * Compares against the latest toast only, so it matches only while the expected text is the
     * most recent toast.
     */
    private static void waitToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedOutSettingsShowCacheAutoplayVersionAndPolicies() throws IOException {
        // A 2 MiB file of zero bytes gives the cache a known size. 2 * 1024 * 1024 bytes is shown
        // as "2.0MB", so the label uses 1024-based megabytes with one decimal.
        try (FileOutputStream out = new FileOutputStream(new File(MyFactory.app().getCacheDir(), "pictures.bin"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        Activity settings = route("/module_account/SettingMainActivity");
        // Signed out, both buttons are INVISIBLE, which keeps their space, rather than GONE.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.txt_btn_logout).getVisibility());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.txt_delete_account).getVisibility());
        // The account, password and push rows each have to open login when tapped while signed
        // out, and the check runs after every tap.
        for (int row : new int[] {R.id.lyout_account, R.id.lyout_password, R.id.lyout_push}) {
            tap(settings, row);
            assertStarted(LOGIN);
        }

        assertEquals("2.0MB", text(settings, R.id.txt_cache));
        tap(settings, R.id.layout_clean_cache);
        // confirm answers the prompt by its exact text. The label is polled because clearing
        // completes later, and afterwards the cache directory must hold no entries at all.
        confirm("确定清空缓存？");
        Wait.until(() -> "0.0MB".equals(text(settings, R.id.txt_cache)));
        assertEquals(0, MyFactory.app().getCacheDir().list().length);

        CompoundButton autoplay = settings.findViewById(R.id.sc_wifi_player);
        assertTrue(autoplay.isChecked());
        // Autoplay starts checked, and one tap turns it off. Account.loader then re-reads the
        // saved value so wifi_autoplay is checked against what was stored.
        autoplay.performClick();
        Account.loader(MyFactory.app());
        assertFalse(Account.wifi_autoplay);

        assertEquals("V1.0.0", text(settings, R.id.txt_version_name));
        // The label changes only after the version check answers. The server reports 1.0.1 against
        // the local 1.0.0, so tapping the label opens a dialog that shows 1.0.1 in txt_v_2.
        Wait.until(() -> "立即更新".equals(text(settings, R.id.txt_is_to_updata)));
        tap(settings, R.id.txt_is_to_updata);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(com.prinorix.commonlibrary.R.id.txt_v_2)).getText().toString());

        tap(settings, R.id.lyout_ys_zc);
        // The two rows open richText.html with type=1 and type=3 respectively, and only the end of
        // the URL is compared.
        assertTrue(started().getStringExtra(RouteTool.JUMP_WEB_URL).endsWith("richText.html?type=1"));
        tap(settings, R.id.lyout_yh_xy);
        assertTrue(started().getStringExtra(RouteTool.JUMP_WEB_URL).endsWith("richText.html?type=3"));
    }

    @Test
    public void versionsCompareByPartAndReadPastASuffix() {
        // appVersion is called again after each server change. 0.9.10 is older than 1.0.0 because
        // the first parts compare 0 < 1, so the label switches. 1.0.1-beta is read as 1.0.1 past
        // its suffix, which is newer, so the update label returns.
        SettingMainActivity settings = (SettingMainActivity) route("/module_account/SettingMainActivity");
        Wait.until(() -> "立即更新".equals(text(settings, R.id.txt_is_to_updata)));
        Api.server().state().getAsJsonObject("version").addProperty("appVersion", "0.9.10");
        settings.appVersion();
        Wait.until(() -> "最新版本".equals(text(settings, R.id.txt_is_to_updata)));
        Api.server().state().getAsJsonObject("version").addProperty("appVersion", "1.0.1-beta");
        settings.appVersion();
        Wait.until(() -> "立即更新".equals(text(settings, R.id.txt_is_to_updata)));
    }

    @Test
    public void logoutEndsTheSessionAndTheTabAsksToSignIn() {
        // Logout is reached from the My tab so the main activity stays behind and can be checked.
        // Confirming clears the token both in Account and in the seeded user record, finishes
        // settings, and the tab falls back to its sign-in prompt.
        Session.signIn();
        Activity main = openMyTab();
        tapLabel(main, "设置");
        Activity settings = open(started());
        tap(settings, R.id.txt_btn_logout);
        confirm("确定退出登录？");
        waitToast("退出成功！");
        assertEquals("", Account.token);
        assertEquals("", Session.seedUser().get("token").getAsString());
        assertTrue(settings.isFinishing());
        assertTrue(shows(main, "登录注册"));
        assertEquals("登录后查看", text(main, R.id.txt_head_my_children));
    }

    @Test
    public void deletedAccountIsSignedOutAndCannotSignInAgain() {
        // Confirming deletion closes settings and opens a screen prefilled with the session's
        // phone. Signing in again with the password afterwards has to fail with the
        // wrong-credentials toast and leave the token empty.
        Session.signIn();
        Activity settings = route("/module_account/SettingMainActivity");
        tap(settings, R.id.txt_delete_account);
        confirm("注销后个人信息无法恢复，请谨慎操作！是否确定注销账号？");
        assertTrue(settings.isFinishing());
        Activity delete = open(started());
        assertEquals(Session.PHONE, text(delete, R.id.et_phone));
        tap(delete, R.id.txt_code);
        // Polls until the server has issued a code for this phone under the "logout" purpose, then
        // types that same code.
        Wait.until(() -> Session.smsCode(Session.PHONE, "logout") != null);
        type(delete, R.id.et_code, Session.smsCode(Session.PHONE, "logout"));
        tap(delete, R.id.txt_btn_on);
        waitToast("注销成功！");
        assertEquals("", Account.token);
        assertTrue(delete.isFinishing());

        Activity login = route("/module_account/LoginActivity");
        tap(login, R.id.txt_btn_psw);
        type(login, R.id.et_user, Session.PHONE);
        type(login, R.id.et_pwd, "abc123");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(login, R.id.txt_btn_on);
        waitToast("账号或密码错误");
        assertEquals("", Account.token);
    }
}
