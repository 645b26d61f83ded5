/*
 * Exercises the city chooser: its lettered and hot-city lists, index bar, local filtering, server
 * search, relocation and the result it returns. Each test stores a starting city through
 * Account.save, then opens the chooser either by its ARouter path or with an explicit intent. A
 * pick from the routed chooser is saved into Account and sets editClass on the application-scoped
 * UserAccountViewModel. A chooser opened with type 1 only returns the pick in its result intent.
 * Helpers find rows by their visible text by walking the view tree.
 */
package com.prinorix.commonlibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel;
import com.prinorix.commonlibrary.roomdb.FactoryDb;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Device;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalChoiceActivityTest {

    /**
     * The index bar fills only after the area list loads, so a non-empty bar means the lists are
     * ready.
     */
    private static LocalChoiceActivity open(Intent intent) {
        LocalChoiceActivity activity = Robolectric.buildActivity(LocalChoiceActivity.class, intent).setup().get();
        Wait.until(() -> ((LinearLayout) activity.findViewById(R.id.layout_indicator)).getChildCount() > 0);
        return activity;
    }

    /** Opened through its route, as the main screen and the home tab open it. */
    private static LocalChoiceActivity openByRoute() {
        // The intent that navigation started is read from the application shadow and then built
        // into the activity.
        ARouter.getInstance().build("/module_common/LocalChoiceActivity").navigation();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void storeCity(String city, String code) {
        Account.city = city;
        Account.cityCode = code;
        Account.save(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first search for the first visible TextView with exactly this text. An invisible view
     * ends the search of its whole subtree, so rows in a hidden list are never found.
     */
    private static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the city. */
    private static void tapCity(View list, String city) {
        // Waits for the row to be bound, then clicks the parent of the matching text as the row.
        Wait.until(() -> text(list, city) != null);
        ((View) text(list, city).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every child is cast to TextView, so this is only used on the index bar.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsHotAndLetteredCitiesAndPickStoresTheCity() {
        storeCity("开封市", "4102");
        LocalChoiceActivity activity = openByRoute();
        RecyclerView list = activity.findViewById(R.id.rv_city_list);
        // The index bar lists # first, then the initial letters present in the area data, in
        // order.
        assertEquals("[#, B, J, K, L, Q, Z]", texts(activity.findViewById(R.id.layout_indicator)).toString());
        RecyclerView hot = list.findViewById(R.id.rv_hot_city);
        assertEquals("郑州市", ((TextView) hot.getChildAt(0).findViewById(R.id.txt_city)).getText().toString());
        assertEquals(3, hot.getChildCount());
        // The second hot city lies to the right of the first, so the hot cities are laid out in a
        // row.
        assertTrue(hot.getChildAt(1).getLeft() > hot.getChildAt(0).getLeft());

        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Before the jump the row at position 6 is not fully visible. Tapping the seventh index
        // entry scrolls until that row is the last fully visible one.
        assertTrue(rows.findLastCompletelyVisibleItemPosition() < 6);
        ((ViewGroup) activity.findViewById(R.id.layout_indicator)).getChildAt(6).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, rows.findLastCompletelyVisibleItemPosition());

        // Taking the view model from the application-scoped provider lets the value the chooser
        // sets be read here.
        UserAccountViewModel model = new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class);
        tapCity(list, "济南市");
        assertEquals("class", model.editClass.getValue());
        // Reloading Account from storage makes the following checks test the saved city rather
        // than the in-memory fields.
        Account.loader(activity);
        assertEquals("济南市", Account.city);
        assertEquals("3701", Account.cityCode);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("3701", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
    }

    @Test
    public void chooserForAPageOnlyReturnsTheChoice() {
        storeCity("开封市", "4102");
        // With type 1 the pick is only returned: the result has city and cityCode while
        // Account.city and editClass stay unchanged.
        LocalChoiceActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LocalChoiceActivity.class).putExtra("type", 1));
        tapCity(activity.findViewById(R.id.rv_hot_city), "青岛市");
        assertEquals("青岛市", shadowOf(activity).getResultIntent().getStringExtra("city"));
        assertEquals("3702", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
        assertEquals("开封市", Account.city);
        assertNull(new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class).editClass.getValue());
    }

    @Test
    public void typingFiltersStoredAreasSearchKeyAsksTheServer() {
        storeCity("开封市", "4102");
        JsonObject shangqiu = new JsonObject();
        shangqiu.addProperty("areaName", "商丘市");
        shangqiu.addProperty("cityCode", "4114");
        shangqiu.addProperty("firstPinyin", "S");
        // A third city is added to the first area's children in the server state. The wait for
        // three stored areas under "0" shows it reached the local database.
        Api.server().state().getAsJsonArray("areas").get(0).getAsJsonObject().getAsJsonArray("child").add(shangqiu);
        LocalChoiceActivity activity = openByRoute();
        Wait.until(() -> FactoryDb.getAreaByCity("0").size() == 3);
        EditText search = activity.findViewById(R.id.et_search);
        RecyclerView results = activity.findViewById(R.id.re_city_search);

        // A single typed character filters stored areas only. Here it gives one match, shows the
        // result list and the clear icon, and hides the city list.
        search.setText("开");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_city_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.im_clean).getVisibility());
        assertEquals(1, results.getChildCount());
        assertEquals("开封市", ((TextView) results.getChildAt(0).findViewById(R.id.txt_city_name)).getText().toString());

        search.setText("商丘");
        // The search key sends the text to the server, and the tapped row comes from its reply.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapCity(results, "商丘市");
        assertEquals("商丘市", Account.city);
        assertEquals("4114", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
    }

    @Test
    public void failedSearchToastsClearEmptiesAndCancelCloses() {
        storeCity("开封市", "4102");
        LocalChoiceActivity activity = openByRoute();
        // Removing areas from the server state after the chooser has loaded makes the server
        // search fail and show its toast.
        Api.server().state().remove("areas");
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("商丘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> "搜索失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Clear empties the field and swaps the result list back for the city list.
        activity.findViewById(R.id.im_clean).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_city_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.re_city_search).getVisibility());

        // Cancel finishes the chooser with RESULT_CANCELED.
        activity.findViewById(R.id.txt_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void relocateShowsAndStoresTheDevicesCity() {
        storeCity("开封市", "4102");
        // After Device.inZhengzhou, relocating shows 郑州市, changes the label, and saves the city
        // with code 4101; tapping the shown city returns it.
        Device.inZhengzhou();
        LocalChoiceActivity activity = openByRoute();
        activity.findViewById(R.id.txt_re_local).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("郑州市", shown(activity, R.id.txt_city));
        assertEquals("重新定位", shown(activity, R.id.txt_re_local));
        Account.loader(activity);
        assertEquals("郑州市", Account.city);
        assertEquals("4101", Account.cityCode);
        activity.findViewById(R.id.txt_city).performClick();
        assertEquals("郑州市", shadowOf(activity).getResultIntent().getStringExtra("city"));
        assertEquals("4101", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
    }

    @Test
    public void firstOpenWithoutAFixReturnsTheDefaultCityShown() {
        // With an empty stored city and code, the chooser shows 开封市 and returns it with code 4102
        // when tapped.
        storeCity("", "");
        LocalChoiceActivity activity = openByRoute();
        assertEquals("开封市", shown(activity, R.id.txt_city));
        activity.findViewById(R.id.txt_city).performClick();
        assertEquals("开封市", shadowOf(activity).getResultIntent().getStringExtra("city"));
        assertEquals("4102", shadowOf(activity).getResultIntent().getStringExtra("cityCode"));
    }

    @Test
    public void refusedPermissionToasts() {
        storeCity("开封市", "4102");
        LocalChoiceActivity activity = openByRoute();
        activity.findViewById(R.id.txt_re_local).performClick();
        // The chooser's own request code and permissions are answered with two denials, which
        // gives the toast and leaves the shown city unchanged.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝了定位权限！", ShadowToast.getTextOfLatestToast());
        assertEquals("开封市", shown(activity, R.id.txt_city));
    }
}
