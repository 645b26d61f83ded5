/*
 * Checks WebLoaderActivity: its title and share button, back and close buttons, and the JavaScript
 * bridge through which a page calls the app. callApp invokes the "_dsbridge" interface with action
 * JSON and the callback name cb, idles the looper, and parses the app's answer from the last
 * evaluated script. lastAnswer reads the most recent answer, including one pushed later without a
 * new call. Pages are opened through RouteTool, so the intents are the ones the app itself builds.
 * pageAnswers completes the app's pending evaluateJavascript call as the page would.
 */
package com.prinorix.commonlibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.campusmedia.MainActivity;
import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebLoaderActivityTest {

    private static final String PAGE = "https://share.example/news/1.html";

    /**
     * Pops the next started activity intent, or returns null when nothing was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Routes a type that needs no map entries and returns the intent it started.
     */
    private static Intent next(int type) {
        RouteTool.Route(type, new HashMap<>());
        return next();
    }

    private static Intent link(String url) {
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_WEB_URL, url);
        RouteTool.Route(10, map);
        return next();
    }

    private static WebLoaderActivity open(Intent intent) {
        WebLoaderActivity activity = Robolectric.buildActivity(WebLoaderActivity.class, intent).setup().get();
        // Idling after setup lets startup work queued on the main looper run before any assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static DWebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /** What the page's call reaches: the app's answer comes back as cb("...json..."). */
    private static JSONObject callApp(Activity activity, String json) throws Exception {
        ShadowWebView web = shadowOf(web(activity));
        ((DWebView.Bridge) web.getJavascriptInterface("_dsbridge")).call("callApp", json, "cb");
        // The last evaluated script is kept before idling. A reference comparison afterwards tells
        // whether the app answered during this call, so an action that answers only later returns
        // null.
        String before = web.getLastEvaluatedJavascript();
        ShadowLooper.idleMainLooper();
        return web.getLastEvaluatedJavascript() == before ? null : lastAnswer(activity);
    }

    private static JSONObject lastAnswer(Activity activity) throws Exception {
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        // Answers have the form cb("..."). substring(3, length-1) drops the leading cb( and the
        // final ), leaving a JSON string literal. Wrapping it in [ ] lets JSONArray unescape it,
        // so cb("{\"a\":1}") becomes the text {"a":1} for JSONObject.
        return new JSONObject(new JSONArray("[" + js.substring(3, js.length() - 1) + "]").getString(0));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_top_title)).getText().toString();
    }

    /** The page answers the app's call of its handler (shareParam) with this value. */
    private static void pageAnswers(Activity activity, String value) {
        // Completes the callback of the last evaluateJavascript call, the shareParam query, with
        // the given value.
        shadowOf(web(activity)).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void titleFollowsPageAndShareAppearsWhenPageHasShareUrl() {
        WebLoaderActivity activity = open(link(PAGE));
        DWebView web = web(activity);
        View share = activity.findViewById(R.id.im_top_more);
        // Calling the chrome client directly plays the page reporting its title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "校园新闻");
        assertEquals("校园新闻", title(activity));

        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        // The shareParam query runs only after the clock advances a second past page finish. Share
        // stays invisible until the page answers with a share URL.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("window.shareParam()", shadowOf(web).getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, share.getVisibility());
        pageAnswers(activity, "{\"shareTitle\":\"校园新闻\",\"shareUrl\":\"https://share.example/s/1\"}");
        assertEquals(View.VISIBLE, share.getVisibility());

        // Tapping share asks the page again, and this second answer supplies the title and URL
        // that reach ShareSDK's Wechat platform, followed by the success toast.
        share.performClick();
        ShadowLooper.idleMainLooper();
        pageAnswers(activity, "{\"shareTitle\":\"校园新闻\",\"shareUrl\":\"https://share.example/s/1\"}");
        assertEquals("https://share.example/s/1", ShareSDK.getPlatform(Wechat.NAME).getLastShare().getUrl());
        assertEquals("校园新闻", ShareSDK.getPlatform(Wechat.NAME).getLastShare().getTitle());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void givenTitleStaysShareStaysHiddenWhenPageIsNotSharedOrShareIsOff() {
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_MASTER_TITLE, "开学通知");
        // A JUMP_MASTER_TITLE passed to type 1 is kept over the title the page reports.
        RouteTool.Route(1, map);
        WebLoaderActivity news = open(next());
        shadowOf(web(news)).getWebChromeClient().onReceivedTitle(web(news), "页面标题");
        assertEquals("开学通知", title(news));

        // The privacy page of type 1001, opened with showShare 0, keeps share hidden even when the
        // page answers with a share URL.
        WebLoaderActivity policy = open(next(1001));
        shadowOf(web(policy)).getWebViewClient().onPageFinished(web(policy), PAGE);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        pageAnswers(policy, "{\"shareTitle\":\"隐私政策\",\"shareUrl\":\"https://share.example/s/2\"}");
        assertEquals(View.INVISIBLE, policy.findViewById(R.id.im_top_more).getVisibility());

        WebLoaderActivity plain = open(link(PAGE));
        shadowOf(web(plain)).getWebViewClient().onPageFinished(web(plain), PAGE);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // A blank title with a space-only URL counts as no share, and so does a null answer below.
        pageAnswers(plain, "{\"shareTitle\":\"\",\"shareUrl\":\" \"}");
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.im_top_more).getVisibility());

        WebLoaderActivity bare = open(link(PAGE));
        shadowOf(web(bare)).getWebViewClient().onPageFinished(web(bare), PAGE);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        pageAnswers(bare, "null");
        assertEquals(View.INVISIBLE, bare.findViewById(R.id.im_top_more).getVisibility());
    }

    @Test
    public void backFinishesCloseButtonGoesHomeAndHiddenNavHidesBar() throws Exception {
        WebLoaderActivity plain = open(link(PAGE));
        plain.findViewById(R.id.im_top_back).performClick();
        assertTrue(plain.isFinishing());

        WebLoaderActivity opener = open(link(PAGE));
        // jumpLocalWeb with showCloseBtn 1 opens a page whose back button shows the close icon.
        // Tapping it starts MainActivity without finishing that page.
        callApp(opener, "{\"action\":\"jumpLocalWeb\",\"params\":{\"url\":\"" + PAGE + "\",\"showCloseBtn\":1}}");
        WebLoaderActivity closable = open(next());
        ImageView back = closable.findViewById(R.id.im_top_back);
        assertEquals(R.drawable.icon_web_close_48dp, shadowOf(back.getDrawable()).getCreatedFromResId());
        back.performClick();
        assertFalse(closable.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        // Type 1003 hides the top bar, while an ordinary link page keeps it visible.
        WebLoaderActivity search = open(next(1003));
        assertEquals(View.GONE, search.findViewById(R.id.top_bar).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.top_bar).getVisibility());
    }

    @Test
    public void userDeviceAndAreaAnswersCarryTheAppsValues() throws Exception {
        WebLoaderActivity activity = open(link(PAGE));
        JSONObject before = callApp(activity, "{\"action\":\"getUserInfo\",\"params\":{}}");
        // Before sign-in, getUserInfo answers with an empty token.
        assertEquals("", before.getString("token"));

        // The page asked before sign-in: signing in answers it again with the user.
        Session.signIn();
        // Refreshing the account view model delivers the second answer without a new callApp, so
        // it is read with lastAnswer.
        new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class).getUserInfo();
        ShadowLooper.idleMainLooper();
        JSONObject user = lastAnswer(activity);
        assertEquals("u1", user.getString("userId"));
        assertEquals(Session.TOKEN, user.getString("token"));
        assertEquals(Session.PHONE, user.getString("phone"));
        assertEquals("4102", user.getString("cityCode"));

        JSONObject device = callApp(activity, "{\"action\":\"getDeviceInfo\",\"params\":{}}");
        // The device answer reports phoneType 1 and the same version name MyFactory.getVersionName
        // gives.
        assertEquals("1", device.getString("phoneType"));
        assertEquals(MyFactory.getVersionName(activity), device.getString("appVersion"));

        JSONObject area = callApp(activity, "{\"action\":\"getSelectedAreaAction\",\"params\":{}}");
        assertEquals("开封市", area.getString("areaName"));
        assertEquals("4102", area.getString("cityCode"));
    }

    @Test
    public void pageActionsOpenTheirScreens() throws Exception {
        WebLoaderActivity activity = open(link(PAGE));
        // Params beyond the known ones, here tab=x, are passed on as the "others" string "&tab=x".
        // pagePath stays as given, whereas jumpCmsNews below builds /implant/home/detail.html.
        callApp(activity, "{\"action\":\"jumpLocalWeb\",\"params\":{\"pagePath\":\"home/detail.html\",\"navTitle\":\"通知\",\"id\":\"n2\",\"showShare\":1,\"tab\":\"x\"}}");
        Intent web = next();
        assertEquals(WebLoaderActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("home/detail.html", web.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        assertEquals("n2", web.getStringExtra(RouteTool.JUMP_ID));
        assertEquals("&tab=x", web.getStringExtra("others"));

        callApp(activity, "{\"action\":\"jumpCmsNews\",\"params\":{\"id\":\"n3\"}}");
        Intent news = next();
        assertEquals("/implant/home/detail.html", news.getStringExtra(RouteTool.JUMP_PAGE_PATH));
        assertEquals("n3", news.getStringExtra(RouteTool.JUMP_ID));

        callApp(activity, "{\"action\":\"jumpHomeCategory\",\"params\":{\"categoryId\":\"c2\"}}");
        Intent category = next();
        assertEquals(MainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("c2", category.getStringExtra(RouteTool.JUMP_SWITCH_PAGE_ID));

        callApp(activity, "{\"action\":\"videoPlayAction\",\"params\":{\"id\":\"v1\",\"categoryId\":\"c3\"}}");
        Intent video = next();
        // Screens in other modules are checked by class name string only.
        assertEquals("com.prinorix.module_home.ui.SlideVideoActivity", video.getComponent().getClassName());
        assertEquals("c3", video.getStringExtra(RouteTool.JUMP_CATEGORY_ID));

        callApp(activity, "{\"action\":\"videoDetail\",\"params\":{\"id\":\"v2\",\"type\":\"2\"}}");
        Intent album = next();
        assertEquals("com.prinorix.module_home.ui.VideoAlbumInfoActivity", album.getComponent().getClassName());
        assertEquals("v2", album.getStringExtra(RouteTool.JUMP_ID));

        callApp(activity, "{\"action\":\"backHomeAction\",\"params\":{}}");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        callApp(activity, "{\"action\":\"showLoginPage\",\"params\":{}}");
        assertEquals("com.prinorix.module_account.login.LoginActivity", next().getComponent().getClassName());
        // Each action above started exactly one activity, so nothing is left queued.
        assertNull(next());
    }

    /** Taps the row showing the text in the picker's current level. */
    private static void pick(DialogFragment dialog, String text) {
        // Waits for the row, taps it and advances 400 ms so the next level can load before the
        // following pick.
        RecyclerView items = dialog.getDialog().findViewById(R.id.rv_item);
        Wait.until(() -> row(items, text) != null);
        row(items, text).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private static View row(RecyclerView items, String text) {
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.txt_item)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void areaSchoolPickerAnswersTheChosenSchool() throws Exception {
        WebLoaderActivity activity = open(link(PAGE));
        // getAreaSchool gives no immediate answer; the school is answered when the last level is
        // picked.
        assertNull(callApp(activity, "{\"action\":\"getAreaSchool\",\"params\":{}}"));
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("area_dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("area_dialog");
        pick(dialog, "河南省");
        // Back to the first level by its bar entry, and a row tapped before the list is laid out again.
        RecyclerView bar = dialog.getDialog().findViewById(R.id.rv_top);
        bar.getChildAt(0).performClick();
        // This tap comes before the list is laid out again. The next pick finds the province row,
        // so this tap did not move the picker off the first level.
        row(dialog.getDialog().findViewById(R.id.rv_item), "开封市").performClick();
        pick(dialog, "河南省");
        pick(dialog, "开封市");
        pick(dialog, "龙亭区");
        pick(dialog, "小学");
        pick(dialog, "开封市第一实验小学");

        JSONObject school = lastAnswer(activity);
        assertEquals("s1", school.getString("schoolCode"));
        // The school name joins the five picked labels in order with no separator, and selectList
        // holds the five picks. The dialog is removed after the answer.
        assertEquals("河南省开封市龙亭区小学开封市第一实验小学", school.getString("schoolName"));
        assertEquals(5, school.getJSONArray("selectList").length());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("area_dialog"));
    }

    private static void save(Activity activity, String text) throws Exception {
        JSONObject answer = callApp(activity, "{\"action\":\"saveSearchAction\",\"params\":{\"text\":\"" + text + "\"}}");
        assertTrue(answer.getBoolean("result"));
    }

    private static JSONArray history(Activity activity) throws Exception {
        return callApp(activity, "{\"action\":\"getSearchListAction\",\"params\":{}}").getJSONArray("list");
    }

    /** The rows keep their time to the second: the next save is newer once the second turns. */
    private static void nextSecond() {
        // Waits until the wall-clock second changes, so the next save gets a strictly later
        // timestamp.
        long second = System.currentTimeMillis() / 1000;
        Wait.until(() -> System.currentTimeMillis() / 1000 > second);
    }

    @Test
    public void searchHistoryKeepsTenNewestFirstAndDeletes() throws Exception {
        WebLoaderActivity activity = open(link(PAGE));
        // Worked order: 旧 is saved first, 词1 to 词9 follow a second later, then 词10 and a re-saved
        // 词1 each one second after that. The list keeps ten entries newest first, so 词1 and 词10
        // lead and 旧 drops out.
        save(activity, "旧");
        nextSecond();
        for (int i = 1; i <= 9; i++) {
            save(activity, "词" + i);
        }
        nextSecond();
        save(activity, "词10");
        nextSecond();
        save(activity, "词1");
        JSONArray list = history(activity);
        assertEquals(10, list.length());
        assertEquals("词1", list.getString(0));
        assertEquals("词10", list.getString(1));
        assertFalse(list.toString().contains("旧"));

        // Deleting one word leaves nine entries, and delAllSearchAction empties the list.
        callApp(activity, "{\"action\":\"delSearchAction\",\"params\":{\"text\":\"词10\"}}");
        assertFalse(history(activity).toString().contains("词10"));
        assertEquals(9, history(activity).length());
        callApp(activity, "{\"action\":\"delAllSearchAction\",\"params\":{}}");
        assertEquals(0, history(activity).length());
    }

    @Test
    public void backRestoresOpeningCityAndClosingBringsMainBack() throws Exception {
        Session.signIn();
        // A controller is kept so the activity can be destroyed later in the test.
        ActivityController<WebLoaderActivity> page = Robolectric.buildActivity(WebLoaderActivity.class, link(PAGE)).setup();
        callApp(page.get(), "{\"action\":\"addressAction\",\"params\":{}}");
        IntentForResult started = shadowOf(page.get()).getNextStartedActivityForResult();
        // addressAction opens LocalChoiceActivity for a result with SELECT_AREA_CODE.
        assertEquals(WebLoaderActivity.SELECT_AREA_CODE, started.requestCode);
        Intent chooser = next();
        assertEquals(LocalChoiceActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser stores the picked city, then answers OK: the page reloads for it.
        Account.city = "郑州市";
        Account.cityCode = "4101";
        Account.savaCity(RuntimeEnvironment.getApplication());
        // An OK result reloads the web view exactly once.
        shadowOf(page.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(1, shadowOf(web(page.get())).getReloadInvocations());

        // Back then destroy restores the city the page opened with, 开封市 with code 4102, in storage
        // and starts MainActivity.
        page.get().onBackPressed();
        page.destroy();
        Account.loader(RuntimeEnvironment.getApplication());
        assertEquals("开封市", Account.city);
        assertEquals("4102", Account.cityCode);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        // With isGoMain set to false, destroying the page starts nothing.
        Intent policy = link(PAGE).putExtra("isGoMain", false);
        Robolectric.buildActivity(WebLoaderActivity.class, policy).setup().destroy();
        assertNull(next());
    }

    @Test
    public void fileChooserStartsForCode17AndHandsThePickToThePage() {
        WebLoaderActivity activity = open(link(PAGE));
        DWebView web = web(activity);
        Uri[][] picked = new Uri[1][];
        // The lambda receives the picked URIs. The chooser is started for a result with request
        // code 17, and the data URI of the OK result comes back as a one-element array.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> picked[0] = value, null);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(17, started.requestCode);
        Intent chooser = started.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);
    }
}
