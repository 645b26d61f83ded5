/*
 * Exercises the 我的 tab of the main screen, signed out and signed in, through the Screens helpers.
 * Signed out, the head image, each page row and the add button all lead to the login activity,
 * while settings opens without signing in. Signed in, the child list fills from the server state.
 * Its edit icon opens BindChildrenActivity with the child's id and count, and the page rows open
 * the web loader with a page path. A third case marks every student as unapproved before signing
 * in and expects the report and knowledge rows to refuse with a toast.
 */
package com.prinorix.module_account;

import static com.prinorix.module_account.Screens.assertStarted;
import static com.prinorix.module_account.Screens.openMyTab;
import static com.prinorix.module_account.Screens.shows;
import static com.prinorix.module_account.Screens.started;
import static com.prinorix.module_account.Screens.tap;
import static com.prinorix.module_account.Screens.tapLabel;
import static com.prinorix.module_account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMyFragmentTest {
    private static final String LOGIN = "com.prinorix.module_account.login.LoginActivity";
    private static final String WEB = "com.prinorix.commonlibrary.ui.WebLoaderActivity";
    /**
     * Labels of the rows that each start the login activity when tapped while signed out.
     */
    private static final String[] PAGE_ROWS = {"我的活动", "我的同事", "我的收藏", "我的评论", "我的奖品", "举报", "我的知识库"};

    @Test
    public void signedOutTabAsksToSignInAndLeadsToLogin() {
        Activity main = openMyTab();
        assertTrue(shows(main, "登录注册"));
        assertEquals("登录后查看", text(main, R.id.txt_head_my_children));

        tap(main, R.id.im_head);
        assertStarted(LOGIN);
        // Each assertStarted consumes one started intent, so every row's check sees only the start
        // caused by its own tap.
        for (String row : PAGE_ROWS) {
            tapLabel(main, row);
            assertStarted(LOGIN);
        }
        // The add button both shows a toast and starts login; the toast is checked first, then the
        // started intent.
        tap(main, R.id.im_add);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertStarted(LOGIN);
        tapLabel(main, "设置");
        assertStarted("com.prinorix.module_account.setting.SettingMainActivity");
    }

    @Test
    public void signedInTabListsChildrenAndOpensTheirPages() {
        Session.signIn();
        Activity main = openMyTab();
        RecyclerView children = main.findViewById(R.id.re_children);
        // The adapter is set only after the account data loads, so the wait covers both the
        // adapter and the two laid-out rows before any row is read.
        Wait.until(() -> children.getAdapter() != null && children.getChildCount() == 2);
        assertTrue(shows(main, "张家长"));
        assertEquals("我的孩子 2 个", text(main, R.id.txt_head_my_children));
        assertEquals("已审核", text(children.getChildAt(0), R.id.txt_status));
        assertEquals("待审核", text(children.getChildAt(1), R.id.txt_status));

        children.getChildAt(0).findViewById(R.id.im_edit).performClick();
        Intent edit = started();
        assertEquals("com.prinorix.module_account.account.BindChildrenActivity", edit.getComponent().getClassName());
        // The edit intent carries the first child's id, st1, and the number of children, 2, which
        // matches the two rows shown.
        assertEquals("st1", edit.getStringExtra("id"));
        assertEquals(2, edit.getIntExtra("count", 0));

        tapLabel(main, "我的收藏");
        Intent page = started();
        assertEquals(WEB, page.getComponent().getClassName());
        assertEquals("/implant/mine/collect.html", page.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        tapLabel(main, "举报");
        assertEquals("/implant/application/payment02.html", started().getStringExtra(RouteTool.JUMP_PAGE_PATH));
        tapLabel(main, "我的知识库");
        assertEquals("/implant/knowledge/myknowledge/index.html", started().getStringExtra(RouteTool.JUMP_PAGE_PATH));
    }

    @Test
    public void reportAndKnowledgeNeedAnApprovedChild() {
        // Runs before sign-in so the loaded students already carry status "0". With no approved
        // child, Account.childId stays empty, as the assertion below checks.
        for (JsonElement student : Api.server().state().getAsJsonArray("students")) {
            student.getAsJsonObject().addProperty("status", "0");
        }
        Session.signIn();
        Activity main = openMyTab();
        RecyclerView children = main.findViewById(R.id.re_children);
        Wait.until(() -> children.getChildCount() == 2);
        assertEquals("", Account.childId);
        for (String row : new String[] {"举报", "我的知识库"}) {
            tapLabel(main, row);
            assertEquals("请先绑定孩子再进行操作", ShadowToast.getTextOfLatestToast());
            // started() returns null when nothing was started, so each refused row must neither
            // navigate nor merely toast over a navigation.
            assertEquals(null, started());
        }
    }
}
