/*
 * Exercises sign-in from the login screen by SMS code, by password and by third-party buttons,
 * along with the bind-phone and forgotten-password screens it leads to. Each test types into
 * fields and taps controls through the Screens helpers, then checks the latest toast, the intents
 * that were started and the shared Account fields. Codes sent by the server are read back from
 * Session.smsCode by phone and purpose. Only deliberately wrong guesses are written into the
 * tests. Tests that start from the my tab end by checking that it refreshed to show the signed-in
 * user.
 */
package com.prinorix.module_account.login;

import static com.prinorix.module_account.Screens.open;
import static com.prinorix.module_account.Screens.openMyTab;
import static com.prinorix.module_account.Screens.route;
import static com.prinorix.module_account.Screens.shows;
import static com.prinorix.module_account.Screens.started;
import static com.prinorix.module_account.Screens.tap;
import static com.prinorix.module_account.Screens.text;
import static com.prinorix.module_account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.module_account.R;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Shares the number with Session, so the codes that Session.smsCode reports belong to the
     * requests this screen makes.
     */
    private static final String PHONE = Session.PHONE;

    /**
     * Polls until the newest toast equals the text, for results that arrive after a server reply
     * and not during the tap.
     */
    private static void waitToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Ticks the agreement box; the code and third-party tests show that sign-in without it is
     * refused with the agreement toast.
     */
    private static void tick(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
    }

    @Test
    public void smsCodeSignsInAndTheTabShowsTheUser() {
        Activity main = openMyTab();
        // Tapping the head picture while signed out starts the login screen, which open then
        // builds.
        tap(main, R.id.im_head);
        Activity login = open(started());

        // Ten digits fail the phone check before any code is requested.
        type(login, R.id.et_phone, "1380000000");
        tap(login, R.id.txt_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.txt_get_code);
        // The button text changes only once the code request has gone through, so each poll
        // advances the main looper 100 ms to let the countdown run.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !"获取验证码".equals(text(login, R.id.txt_get_code));
        });
        // The first changed label is 59S, and the button stays disabled while it counts down.
        assertEquals("59S", text(login, R.id.txt_get_code));
        assertFalse(login.findViewById(R.id.txt_get_code).isEnabled());
        assertTrue(Session.smsCode(PHONE, "login").matches("\\d{6}"));

        String code = Session.smsCode(PHONE, "login");
        // Chooses a six-digit code that surely differs from the real one: 000000, or 000001 if
        // 000000 was the code sent.
        type(login, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.txt_btn_on);
        // A filled code is still refused until the agreement box is ticked.
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        tick(login);
        tap(login, R.id.txt_btn_on);
        waitToast("验证码错误");
        // A wrong code leaves the token empty.
        assertEquals("", Account.token);

        type(login, R.id.et_code, code);
        tap(login, R.id.txt_btn_on);
        waitToast("登录成功");
        assertEquals(Session.seedUser().get("token").getAsString(), Account.token);
        assertEquals("st1", Account.childId);
        assertTrue(login.isFinishing());
        RecyclerView children = main.findViewById(R.id.re_children);
        // The tab refreshes asynchronously, so the test waits for both child rows before reading
        // the header fields.
        Wait.until(() -> children.getChildCount() == 2);
        assertTrue(shows(main, "张家长"));
        assertEquals(PHONE, text(main, R.id.txt_head_phone));
        assertEquals("河南省开封市龙亭区", text(main, R.id.txt_head_local));
        assertEquals("我的孩子 2 个", text(main, R.id.txt_head_my_children));
    }

    @Test
    public void passwordSignsInAndLinksItsPages() {
        Activity login = route("/module_account/LoginActivity");
        // Switches the form to password sign-in before typing into its user and password fields.
        tap(login, R.id.txt_btn_psw);
        type(login, R.id.et_user, "1380000000");
        type(login, R.id.et_pwd, "abc123");
        tap(login, R.id.txt_btn_on);
        // The box is still unticked here, so on this path the phone format check runs before the
        // agreement check.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.txt_btn_forget);
        assertEquals(ForgetPasswordActivity.class.getName(), started().getComponent().getClassName());
        // getSpans collects the clickable spans in the first 100 characters; the first span opens
        // the rich-text page with type=3 and the second with type=1.
        ClickableSpan[] links = ((Spanned) ((TextView) login.findViewById(R.id.txt_xy)).getText())
                .getSpans(0, 100, ClickableSpan.class);
        links[0].onClick(login.findViewById(R.id.txt_xy));
        assertTrue(started().getStringExtra(RouteTool.JUMP_WEB_URL).endsWith("richText.html?type=3"));
        links[1].onClick(login.findViewById(R.id.txt_xy));
        assertTrue(started().getStringExtra(RouteTool.JUMP_WEB_URL).endsWith("richText.html?type=1"));

        type(login, R.id.et_user, PHONE);
        // abc124 is one character off abc123, which the later tap signs in with.
        type(login, R.id.et_pwd, "abc124");
        tick(login);
        tap(login, R.id.txt_btn_on);
        waitToast("账号或密码错误");
        type(login, R.id.et_pwd, "abc123");
        tap(login, R.id.txt_btn_on);
        waitToast("登录成功");
        assertEquals("u1", Account.user_id);
        assertTrue(login.isFinishing());
    }

    @Test
    public void thirdPartyNeedsTheAgreementAndAKnownAccountSignsIn() {
        Activity login = route("/module_account/LoginActivity");
        // Without the agreement the Weibo button is refused but stays enabled, so a refused tap
        // does not lock it.
        tap(login, R.id.im_login_werbo);
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.im_login_werbo).isEnabled());

        tick(login);
        tap(login, R.id.im_login_werbo);
        // This Weibo sign-in is answered with the bind-phone toast and starts BindPhoneActivity
        // with a non-empty appThirdpartyId.
        Wait.until(() -> "请绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        Intent bind = started();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertNotEquals("", bind.getStringExtra("appThirdpartyId"));

        // The WeChat tap signs in directly and records tp1 as the WeChat id.
        tap(login, R.id.im_login_wechat);
        waitToast("登录成功");
        assertEquals("u1", Account.user_id);
        assertEquals("tp1", Account.id_wechat);
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownQqAccountBindsAPhoneAndSignsIn() {
        Activity main = openMyTab();
        tap(main, R.id.im_head);
        Activity login = open(started());
        tick(login);
        tap(login, R.id.im_login_qq);
        Wait.until(() -> "请绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        // The bind screen is built from the intent that the QQ attempt started.
        Activity bind = open(started());
        assertTrue(shows(bind, "绑定手机号"));

        type(bind, R.id.et_phone, PHONE);
        tap(bind, R.id.txt_code);
        // The bind screen requests its code under the bound purpose; the wait covers the request's
        // round trip.
        Wait.until(() -> Session.smsCode(PHONE, "bound") != null);
        type(bind, R.id.et_code, Session.smsCode(PHONE, "bound"));
        tap(bind, R.id.txt_btn_on);
        waitToast("绑定成功");
        assertEquals("u1", Account.user_id);
        // Binding stores the QQ id the server now holds for the user and then starts the app's
        // main activity.
        assertEquals(Session.seedUser().get("qqThirdpartyId").getAsString(), Account.id_qq);
        assertEquals("com.prinorix.campusmedia.MainActivity", started().getComponent().getClassName());
        // The tab's first list of children makes the approved child the current one.
        RecyclerView children = main.findViewById(R.id.re_children);
        Wait.until(() -> children.getChildCount() == 2);
        assertTrue(shows(main, "张家长"));
        assertEquals("st1", Account.childId);
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneSignsIn() {
        Activity login = route("/module_account/LoginActivity");
        tap(login, R.id.txt_btn_psw);
        tap(login, R.id.txt_btn_forget);
        Activity forget = open(started());
        // This screen's format message ends with a full-width exclamation mark, unlike the login
        // screen's.
        type(forget, R.id.et_phone, "1380000000");
        tap(forget, R.id.txt_code);
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_phone, PHONE);
        tap(forget, R.id.txt_code);
        Wait.until(() -> Session.smsCode(PHONE, "forgot") != null);
        type(forget, R.id.et_code, Session.smsCode(PHONE, "forgot"));
        type(forget, R.id.et_pwd, "newpass1");
        tap(forget, R.id.txt_btn_on);
        waitToast("修改成功！");
        // The forgot screen finishes back onto the login screen, still in password mode, so its
        // fields can be typed into directly.
        assertTrue(forget.isFinishing());

        type(login, R.id.et_user, PHONE);
        // The old password now fails, which shows the replacement reached the server.
        type(login, R.id.et_pwd, "abc123");
        tick(login);
        tap(login, R.id.txt_btn_on);
        waitToast("账号或密码错误");
        type(login, R.id.et_pwd, "newpass1");
        tap(login, R.id.txt_btn_on);
        waitToast("登录成功");
        assertEquals("u1", Account.user_id);
    }
}
