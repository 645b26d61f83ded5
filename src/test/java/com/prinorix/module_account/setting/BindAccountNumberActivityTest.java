/*
 * Checks the account-binding screen for QQ. The rows start with WeChat bound and QQ and Weibo
 * unbound. A tap on the QQ row binds the account and stores the id both in Account and in the
 * seeded server user. A second tap asks for confirmation and then clears both.
 */
package com.prinorix.module_account.setting;

import static com.prinorix.module_account.Screens.confirm;
import static com.prinorix.module_account.Screens.route;
import static com.prinorix.module_account.Screens.tap;
import static com.prinorix.module_account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.module_account.R;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAccountNumberActivityTest {

    @Test
    public void qqBindsThroughTheSdkAndUnbindsAfterAsking() {
        Session.signIn();
        Activity screen = route("/module_account/BindAccountNumberActivity");
        assertEquals("已绑定", text(screen, R.id.txt_wechat));
        assertEquals("未绑定", text(screen, R.id.txt_qq));
        assertEquals("未绑定", text(screen, R.id.txt_weibo));

        tap(screen, R.id.layout_qq);
        // Binding finishes after a server reply, so the test polls for the success toast before
        // reading the row.
        Wait.until(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已绑定", text(screen, R.id.txt_qq));
        assertNotEquals("", Account.id_qq);
        assertEquals(Account.id_qq, Session.seedUser().get("qqThirdpartyId").getAsString());

        // A tap on a bound row opens a confirmation dialog instead of unbinding at once; confirm
        // answers it by its message.
        tap(screen, R.id.layout_qq);
        confirm("确定取消绑定QQ？");
        Wait.until(() -> "解绑成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", text(screen, R.id.txt_qq));
        assertEquals("", Account.id_qq);
        // Unbinding leaves an empty string on the server record instead of removing the field.
        assertEquals("", Session.seedUser().get("qqThirdpartyId").getAsString());
    }
}
