/*
 * Drives the profile editing screen opened by its router path. The first test empties one field at
 * a time and checks the toast each check raises, filling sex and area through their picker dialogs
 * on the way. The second picks and crops a photo, saves, and then checks the seeded user record,
 * the uploaded file, the shared Account fields and a fresh "my" tab. Every failed save goes
 * through save, which taps the submit button and reads the latest toast.
 */
package com.prinorix.module_account.account;

import static com.prinorix.module_account.account.Ui.choose;
import static com.prinorix.module_account.account.Ui.open;
import static com.prinorix.module_account.account.Ui.pick;
import static com.prinorix.module_account.account.Ui.tap;
import static com.prinorix.module_account.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.module_account.R;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static UserInfoActivity openProfile() {
        return open(ARouter.getInstance().build("/module_account/UserInfoActivity"), UserInfoActivity.class);
    }

    /**
     * The toast is read with no wait, which works because tap idles the main looper; a toast that
     * only comes after a server reply would need a wait.
     */
    private static void save(UserInfoActivity activity, String message) {
        tap(activity.findViewById(R.id.txt_btn_on));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreNamedInOrderAndSexAndAreaComeFromTheirPickers() {
        Session.signIn();
        // Clearing Account.sex before the screen opens leaves the sex field empty, so the third
        // save reaches the sex check.
        Account.sex = "";
        UserInfoActivity activity = openProfile();
        EditText name = activity.findViewById(R.id.et_name);
        EditText nickname = activity.findViewById(R.id.et_nic);
        EditText phone = activity.findViewById(R.id.et_phone);
        assertEquals("张三", name.getText().toString());
        assertEquals("张家长", nickname.getText().toString());

        // A lone space still counts as an empty name, so the name check ignores blanks.
        name.setText(" ");
        save(activity, "请填写姓名");
        name.setText("张三");
        // Each field is restored before the next one is emptied, so the toasts show the checks
        // running in the order name, nickname, sex, area, phone.
        nickname.setText("");
        save(activity, "请填写昵称");
        nickname.setText("张家长");
        save(activity, "请选择性别");

        tap(activity.findViewById(R.id.layout_sex));
        // The wheel is set to the given value and the dialog is closed with its submit label; the
        // sex row then shows the choice and the next save stops at the area.
        pick("女", "完成");
        assertEquals("女", ((TextView) activity.findViewById(R.id.txt_sex)).getText().toString());
        save(activity, "请选择地区");

        // The area tree is seeded from city.json into Room on first use, then walked level by level.
        tap(activity.findViewById(R.id.layout_address));
        // choose waits for each level's list before tapping, so the names go province, city,
        // district in that order, and the area row shows them joined with no separator.
        choose(activity.getSupportFragmentManager(), "area_dialog", "河南省", "开封市", "顺河回族区");
        assertEquals("河南省开封市顺河回族区", ((TextView) activity.findViewById(R.id.txt_area)).getText().toString());

        // With sex and area filled, clearing the phone reaches the last check.
        phone.setText("");
        save(activity, "请输入联系方式");
    }

    @Test
    public void croppedAvatarIsUploadedAndSavedAndTheMyTabShowsTheNewProfile() throws Exception {
        Session.signIn();
        // Setting the area directly skips the area dialog; the my tab later shows this same
        // string.
        Account.areaCity = "河南省开封市龙亭区";
        // Storage is granted before the tap so that the photo row can start the gallery request
        // that pickPhoto expects next.
        Ui.grantStorage();
        UserInfoActivity activity = openProfile();
        tap(activity.findViewById(R.id.layout_head_image));
        Ui.pickPhoto(activity);
        ((EditText) activity.findViewById(R.id.et_nic)).setText("小张");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000002");

        tap(activity.findViewById(R.id.txt_btn_on));
        // Saving involves network calls, so the test waits for the screen to finish before it
        // reads the toast and the server state.
        Wait.until(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = Session.seedUser();
        String headPic = user.get("headPic").getAsString();
        // The saved picture URL must point into the test server's files path, and its last path
        // segment is the key the uploaded file is stored under.
        assertTrue(headPic, headPic.startsWith(Api.server().url() + "/files/"));
        assertNotNull(Api.server().files().get(headPic.substring(headPic.lastIndexOf('/') + 1)));
        assertEquals("小张", user.get("nickname").getAsString());
        assertEquals("13900000002", user.get("contactInformation").getAsString());
        assertEquals(headPic, Account.head_pic);
        assertEquals("小张", Account.nickname);

        // The tab is built after the save, so the nickname and area it shows reflect the new
        // profile.
        View tab = Ui.myTab();
        assertNotNull(text(tab, "小张"));
        assertEquals("河南省开封市龙亭区", ((TextView) tab.findViewById(R.id.txt_head_local)).getText().toString());
    }
}
