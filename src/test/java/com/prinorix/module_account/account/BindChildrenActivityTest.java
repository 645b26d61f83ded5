/*
 * Drives BindChildrenActivity for a signed-in user. It checks the add form's validation order, the
 * photo upload, the school, year, grade and class pickers, search by student number and by ID
 * card, binding with a relation, editing and deleting. Each test signs in first and opens the
 * activity through its ARouter route. The form is read from the first fragment of the activity's
 * pager and the search page from the second. Outcomes are checked against the students and classes
 * arrays in Api.server().state(), and asynchronous steps are awaited with Wait.until polling.
 */
package com.prinorix.module_account.account;

import static com.prinorix.module_account.account.Ui.choose;
import static com.prinorix.module_account.account.Ui.open;
import static com.prinorix.module_account.account.Ui.pick;
import static com.prinorix.module_account.account.Ui.tap;
import static com.prinorix.module_account.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.module_account.R;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BindChildrenActivityTest {
    /**
     * Taken from the device clock when the class loads. It is both the enrollment year of the
     * added class and the value the year picker is expected to save by default.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    private BindChildrenActivity activity;

    @Before
    public void signIn() {
        Session.signIn();
    }

    private void openAdd() {
        // Without extras the activity opens in add mode, titled 学生信息认证 and with no top-right
        // action.
        activity = open(ARouter.getInstance().build("/module_account/BindChildrenActivity"), BindChildrenActivity.class);
    }

    /** As the "my" tab's edit icon opens it. */
    private void openEdit(String id, int count) {
        // The id and count extras put the activity in edit mode: the title becomes 我的孩子, a delete
        // action shows, and the fields are prefilled.
        activity = open(ARouter.getInstance().build("/module_account/BindChildrenActivity")
                .withString("id", id).withInt("count", count), BindChildrenActivity.class);
    }

    private Fragment page(int index) {
        // Index 0 is the form page and index 1 the search page, following the order the fragment
        // manager holds them.
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    private <T extends View> T form(int id) {
        // requireView throws if the form fragment has no view yet, so this is usable only after
        // the activity is set up.
        return page(0).requireView().findViewById(id);
    }

    private void submit(String message) {
        tap(form(R.id.txt_btn_on));
        // Only the newest toast is checked, so each validation message must appear synchronously
        // on the tap.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private int currentPage() {
        return ((ViewPager) activity.findViewById(R.id.vp_children)).getCurrentItem();
    }

    /**
     * A linear scan that returns null when no student has this id, so callers reading fields from
     * the result rely on a match.
     */
    private static JsonObject student(String id) {
        for (JsonElement student : Api.server().state().getAsJsonArray("students")) {
            if (id.equals(student.getAsJsonObject().get("id").getAsString())) {
                return student.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the first student with this exact name, or null.
     */
    private static JsonObject studentNamed(String name) {
        for (JsonElement student : Api.server().state().getAsJsonArray("students")) {
            if (name.equals(student.getAsJsonObject().get("name").getAsString())) {
                return student.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void addingAChildChecksEveryFieldInOrderUploadsThePhotoAndListsTheChild() throws Exception {
        // Adds class c9 under grade g1 of school s1 with this year's enrollment, so that 一年级(9)班
        // is offered once school, year and grade are chosen.
        JsonObject schoolClass = new JsonObject();
        schoolClass.addProperty("id", "c9");
        schoolClass.addProperty("className", "一年级(9)班");
        schoolClass.addProperty("gradeId", "g1");
        schoolClass.addProperty("schoolId", "s1");
        schoolClass.addProperty("enrollmentYear", YEAR);
        Api.server().state().getAsJsonArray("classes").add(schoolClass);
        openAdd();
        assertEquals("学生信息认证", ((TextView) activity.findViewById(R.id.txt_top_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_top_right).getVisibility());

        // The submits below walk the validation order: each missing field is reported in turn, and
        // filling it uncovers the next message.
        submit("请选择头像");
        // The first tap asks for storage; once the user grants it, the gallery opens.
        tap(form(R.id.layout_head_image));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        Ui.grantStorage();
        // The result is passed back with the request's own code and permission list, as the system
        // would after the user allows access.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Ui.pickPhoto(activity);
        submit("请输入学生姓名！");
        ((EditText) form(R.id.et_name)).setText("王小丽");
        submit("请选择学生性别！");
        tap(form(R.id.layout_sex));
        pick("女", "完成");
        submit("请学生出生日期！");
        tap(form(R.id.layout_age));
        // With no option chosen, saving stores today's date, as the next assertion checks in
        // yyyy-MM-dd form.
        pick(null, "保存");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                ((TextView) form(R.id.txt_age)).getText().toString());
        submit("请输入学生身份证号！");
        ((EditText) form(R.id.et_id_card)).setText("410202202001020044");
        submit("请选择学校！");
        tap(form(R.id.layout_school));
        // The school dialog is a child fragment of the form page tagged area_dialog, and it is
        // answered level by level from province down to school.
        choose(page(0).getChildFragmentManager(), "area_dialog", "河南省", "开封市", "龙亭区", "小学", "开封市第一实验小学");
        assertEquals("开封市第一实验小学", ((TextView) form(R.id.txt_school)).getText().toString());
        submit("请选择年级！");
        tap(form(R.id.layout_year));
        pick(null, "保存");
        assertEquals(YEAR, ((TextView) form(R.id.txt_year)).getText().toString());
        // Grade is chosen only after school and year, because the grade picker refuses without
        // them, as the next test shows.
        tap(form(R.id.layout_grade));
        pick("一年级", "完成");
        submit("请选择班级！");
        tap(form(R.id.layout_class));
        pick("一年级(9)班", "完成");
        submit("请选择与学生的关系！");
        tap(form(R.id.layout_relationship));
        pick("母亲", "完成");

        tap(form(R.id.txt_btn_on));
        // A finishing activity marks the save as done, so the server state is read only after
        // this.
        Wait.until(activity::isFinishing);
        JsonObject added = studentNamed("王小丽");
        assertNotNull(added);
        assertTrue(added.getAsJsonArray("parents").contains(Session.seedUser().get("id")));
        assertEquals("s1", added.get("schoolId").getAsString());
        assertEquals("g1", added.get("gradeId").getAsString());
        assertEquals("c9", added.get("classId").getAsString());
        assertEquals("女", added.get("sex").getAsString());
        assertEquals("母亲", added.get("relation").getAsString());
        String pic = added.get("pic").getAsString();
        // The last path segment of pic names the uploaded file. For example, ".../a.jpg" looks up
        // "a.jpg" in the server's files, and pic itself serves as the failure message.
        assertNotNull(pic, Api.server().files().get(pic.substring(pic.lastIndexOf('/') + 1)));

        View tab = Ui.myTab();
        RecyclerView children = tab.findViewById(R.id.re_children);
        // Two children are seeded and one was just added, so the list must reach three items.
        Wait.until(() -> children.getAdapter() != null && children.getAdapter().getItemCount() == 3);
        // The scrolled list is laid out on the next frame; a list that loads again scrolls back.
        Wait.until(() -> {
            // Position 2 is the third and newest row. text returns null until that row is laid out
            // with the new name, so the wait keeps retrying.
            children.scrollToPosition(2);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return text(children, "王小丽") != null;
        });
    }

    @Test
    public void gradeAndClassNeedWhatTheyDependOnAndSayWhenTheStandInHasNone() {
        openAdd();
        // Dependencies are checked in order: grade needs a school and then an enrollment year, and
        // class needs a grade.
        tap(form(R.id.layout_grade));
        assertEquals("请先选择学校！", ShadowToast.getTextOfLatestToast());
        tap(form(R.id.layout_class));
        assertEquals("请先选择年级！", ShadowToast.getTextOfLatestToast());

        tap(form(R.id.layout_school));
        choose(page(0).getChildFragmentManager(), "area_dialog", "河南省", "郑州市", "金水区", "小学", "郑州市金水区实验小学");
        tap(form(R.id.layout_grade));
        assertEquals("请先选择入学年份！", ShadowToast.getTextOfLatestToast());
        tap(form(R.id.layout_year));
        pick(null, "保存");
        tap(form(R.id.layout_grade));
        // Grades load after the tap, so the wait polls the latest toast. String.valueOf turns a
        // missing toast into "null" instead of throwing.
        Wait.until(() -> "当前学校下无年级数据！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        tap(form(R.id.layout_school));
        // This school is expected to offer the grade 初一 but no classes under it, so the class step
        // shows its empty-data toast.
        choose(page(0).getChildFragmentManager(), "area_dialog", "河南省", "开封市", "顺河回族区", "初中", "开封市第二中学");
        tap(form(R.id.layout_grade));
        pick("初一", "完成");
        tap(form(R.id.layout_class));
        Wait.until(() -> "当前年级下无班级数据！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void studentNumberOfFiveCharactersMovesToTheSearchPage() {
        openAdd();
        TextView button = form(R.id.btn_bind);
        assertEquals("学号认证", button.getText().toString());
        ((EditText) form(R.id.edit_query)).setText("1234");
        // Four characters are rejected with a length toast and the pager stays on page 0, while
        // five characters move it to page 1.
        tap(button);
        assertEquals("学号长度错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, currentPage());
        ((EditText) form(R.id.edit_query)).setText("12345");
        tap(button);
        assertEquals(1, currentPage());

        // Reopening in edit mode replaces activity; the bind button stays shown, but its text
        // becomes 完成.
        openEdit("st1", 2);
        assertTrue(form(R.id.btn_bind).isShown());
        assertEquals("完成", ((TextView) form(R.id.btn_bind)).getText().toString());
    }

    @Test
    public void searchingByIdCardAndBindingWithARelation() {
        openAdd();
        tap(form(R.id.layout_search));
        assertEquals(1, currentPage());
        View search = page(1).requireView();
        ((EditText) search.findViewById(R.id.edit_query)).setText("410203201901010033");
        // Setting the ID card text alone starts the search, and the wait polls until a row with
        // name, sex and age appears.
        Wait.until(() -> text(search, "李小华 | 男 | 7岁") != null);

        tap(search.findViewById(R.id.txt_status));
        // The relation dialog is a DialogFragment kept in the search page's child fragment manager
        // under the tag dialog_g_x.
        Dialog bind = ((androidx.fragment.app.DialogFragment) page(1).getChildFragmentManager().findFragmentByTag("dialog_g_x")).requireDialog();
        assertEquals("绑定关系", ((TextView) bind.findViewById(R.id.txt_dialog_title)).getText().toString());
        tap(bind.findViewById(R.id.layout_g_x));
        assertEquals("选择关系", Ui.pickerTitle());
        pick("母亲", "完成");
        tap(bind.findViewById(R.id.txt_dialog_right));

        Wait.until(activity::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        // st3 is the student the ID search found; binding adds the signed-in user to its parents
        // and stores the chosen relation.
        JsonObject bound = student("st3");
        assertTrue(bound.getAsJsonArray("parents").contains(Session.seedUser().get("id")));
        assertEquals("母亲", bound.get("relation").getAsString());
    }

    @Test
    public void bindDialogComesBackAfterARotation() {
        // The controller is built directly instead of through open so that it can be kept for
        // recreate.
        ARouter.getInstance().build("/module_account/BindChildrenActivity").navigation();
        ActivityController<BindChildrenActivity> screen = Robolectric.buildActivity(BindChildrenActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        activity = screen.get();
        tap(form(R.id.layout_search));
        View search = page(1).requireView();
        ((EditText) search.findViewById(R.id.edit_query)).setText("410203201901010033");
        Wait.until(() -> text(search, "李小华 | 男 | 7岁") != null);
        tap(search.findViewById(R.id.txt_status));

        // recreate destroys and rebuilds the activity, so the activity field and the pages must be
        // looked up again. The dialog fragment comes back under the same tag with a new Dialog.
        activity = screen.recreate().get();
        ShadowLooper.idleMainLooper();
        Dialog bind = ((androidx.fragment.app.DialogFragment) page(1).getChildFragmentManager().findFragmentByTag("dialog_g_x")).requireDialog();
        assertTrue(bind.isShowing());
        assertEquals("绑定关系", ((TextView) bind.findViewById(R.id.txt_dialog_title)).getText().toString());
        tap(bind.findViewById(R.id.txt_dialog_right));
        assertFalse(bind.isShowing());
    }

    @Test
    public void editingFillsFromTheStandInAndSavesTheChange() {
        openEdit("st1", 2);
        assertEquals("我的孩子", ((TextView) activity.findViewById(R.id.txt_top_title)).getText().toString());
        Wait.until(() -> "张小明".equals(((EditText) form(R.id.et_name)).getText().toString()));
        assertEquals("开封市第一实验小学", ((TextView) form(R.id.txt_school)).getText().toString());
        assertEquals("一年级(1)班", ((TextView) form(R.id.txt_class)).getText().toString());
        assertEquals("温馨提示：信息一年仅可以修改0次，请谨慎修改", ((TextView) form(R.id.txt_hint)).getText().toString());
        assertFalse(form(R.id.layout_search).isShown());

        ((EditText) form(R.id.et_name)).setText("张晓明");
        tap(form(R.id.txt_btn_on));
        Wait.until(activity::isFinishing);
        assertEquals("张晓明", student("st1").get("name").getAsString());
        // Only the name is changed, so the class id saved from the prefilled form stays c1.
        assertEquals("c1", student("st1").get("classId").getAsString());
    }

    @Test
    public void deletingAsksThenUnbindsAndClearsTheCurrentChild() {
        // Makes st1 the current child and class so the test can check that deleting clears both.
        Account.childId = "st1";
        Account.classId = "c1";
        openEdit("st1", 2);
        TextView delete = activity.findViewById(R.id.txt_top_right);
        assertTrue(delete.isShown());
        assertEquals("删除", delete.getText().toString());

        tap(delete);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(text(ask.getWindow().getDecorView(), "确定删除学生信息？"));
        tap(ask.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_right));

        Wait.until(activity::isFinishing);
        assertEquals("已删除！", ShadowToast.getTextOfLatestToast());
        // Deleting removes the user from the student's parents, but the record itself remains,
        // since student("st1") still finds it.
        assertFalse(student("st1").getAsJsonArray("parents").contains(Session.seedUser().get("id")));
        assertEquals("", Account.childId);
        assertEquals("", Account.classId);
    }
}
