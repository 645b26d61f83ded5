/*
 * Drives the settings password row in its two forms: setting a first password for an account
 * without one, and changing an existing one. fromSettings checks the row title, which differs
 * between the two account states, then opens the screen the row starts. requestCode taps the send
 * button and waits until Session records a code for the given purpose. Format failures are
 * asserted right after the tap through submit, while server results are awaited with waitToast.
 */
package com.prinorix.module_account.login;

import static com.prinorix.module_account.Screens.open;
import static com.prinorix.module_account.Screens.route;
import static com.prinorix.module_account.Screens.started;
import static com.prinorix.module_account.Screens.tap;
import static com.prinorix.module_account.Screens.text;
import static com.prinorix.module_account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.module_account.R;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest {
    private static final String PHONE = Session.PHONE;

    private static void waitToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the toast with no wait, so it only suits checks made before any request goes out.
     */
    private static void submit(Activity screen, String expectedToast) {
        tap(screen, R.id.txt_btn_on);
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the password row of the settings, which shows the given title. */
    private static Activity fromSettings(String title) {
        Activity settings = route("/module_account/SettingMainActivity");
        assertEquals(title, text(settings, R.id.txt_pwd_title));
        tap(settings, R.id.lyout_password);
        return open(started());
    }

    /**
     * Each form requests its code under its own purpose: set for a first password and
     * setUpdatePhone for a change.
     */
    private static String requestCode(Activity screen, String messageType) {
        tap(screen, R.id.txt_send_cdoe);
        Wait.until(() -> Session.smsCode(PHONE, messageType) != null);
        return Session.smsCode(PHONE, messageType);
    }

    @Test
    public void setPasswordChecksEachFieldAndMarksTheAccount() {
        Session.signIn();
        // Both the seeded server record and the local Account are cleared, so the settings row and
        // the server agree that no password exists yet.
        Session.seedUser().addProperty("password", "");
        Session.seedUser().addProperty("isPassword", 0);
        Account.is_password = 0;
        Activity screen = fromSettings("设置密码");
        assertEquals("确认密码", text(screen, R.id.txt_pwd2));
        // The phone field starts filled with the signed-in number.
        assertEquals(PHONE, text(screen, R.id.et_phone));

        type(screen, R.id.et_phone, "1380000000");
        submit(screen, "手机号格式错误");
        type(screen, R.id.et_phone, PHONE);
        String code = requestCode(screen, "set");
        // Five digits fail the code format check even though a real code was sent.
        type(screen, R.id.et_code, "12345");
        submit(screen, "验证码格式错误");
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_pwe_1, "new12");
        type(screen, R.id.et_pwe_2, "new12");
        // A five-character password fails the length check; the seven-character newpass below
        // passes it.
        submit(screen, "密码请大于6位数");
        type(screen, R.id.et_pwe_1, "newpass");
        type(screen, R.id.et_pwe_2, "newpasx");
        // Passwords that differ only in their last letter fail the match check.
        submit(screen, "两次密码不一致");
        type(screen, R.id.et_pwe_2, "newpass");
        tap(screen, R.id.txt_btn_on);
        waitToast("设置成功");
        assertEquals("newpass", Session.seedUser().get("password").getAsString());
        // After Account.loader re-reads the account from the app, is_password reads 1.
        Account.loader(MyFactory.app());
        assertEquals(1, Account.is_password);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordNeedsANewOneThenSignsOutAndTheNewOneSignsIn() {
        Session.signIn();
        Activity screen = fromSettings("修改密码");
        // In change mode the first password field is labelled as the old password.
        assertEquals("旧密码", text(screen, R.id.txt_pwd));
        type(screen, R.id.et_code, requestCode(screen, "setUpdatePhone"));
        type(screen, R.id.et_pwe_1, "abc123");
        type(screen, R.id.et_pwe_2, "abc123");
        // The same value in both fields is refused, because the first field is the old password
        // and the new one must differ from it.
        submit(screen, "两次密码不能一致");
        type(screen, R.id.et_pwe_2, "abc456");
        tap(screen, R.id.txt_btn_on);
        waitToast("修改成功");
        // A successful change clears the token and starts the login screen, so the next sign-in
        // must use the new password.
        assertEquals("", Account.token);
        assertTrue(screen.isFinishing());

        Activity login = open(started());
        assertEquals(LoginActivity.class, login.getClass());
        tap(login, R.id.txt_btn_psw);
        type(login, R.id.et_user, PHONE);
        type(login, R.id.et_pwd, "abc456");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(login, R.id.txt_btn_on);
        waitToast("登录成功");
        assertEquals("u1", Account.user_id);
    }
}
