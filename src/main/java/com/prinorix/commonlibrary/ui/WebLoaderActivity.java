/*
 * Hosts a WebView that shows either a local H5 page (a base HTML path plus a page path and query
 * parameters) or a plain remote address, and answers actions the page sends over the JS bridge.
 * initData reads the intent extras, calls initView to bind the layout and register WebViewTool
 * callbacks, then loads the page. If MyFactory.isFile rejects the local page, initH5 fetches the
 * app version, prepares the H5 bundle and loads afterwards. Bridge callbacks share the fields
 * webHandler and action with the user-data observer. The area and school picker chain (showSchool,
 * onSelect, getClassId, getSchool) shares the dialog field, so showSchool must build it first.
 */
package com.prinorix.commonlibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.adapter.SelectorBarConfig;
import com.prinorix.commonlibrary.adapter.SelectorItemConfig;
import com.prinorix.commonlibrary.baseapp.AppActivity;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.databinding.ActivityWebLoaderBinding;
import com.prinorix.commonlibrary.dialog.SelectorBottomDialog;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.model.AreaModel;
import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.model.SchoolModel;
import com.prinorix.commonlibrary.model.UserInfo;
import com.prinorix.commonlibrary.msgbus.H5ActionTool;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.roomdb.FactoryDb;
import com.prinorix.commonlibrary.tools.AssetUtils;
import com.prinorix.commonlibrary.tools.MobTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.StatusBarUtil;
import com.prinorix.commonlibrary.tools.WebViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.OnReturnValue;

/**
 * 功能：自己的浏览器界面
 */
public class WebLoaderActivity extends AppActivity {

    //选择地址请求码
    public static final int SELECT_AREA_CODE = 199;

    /**
     * Assigned only in initView; every view access after that goes through it, so initView has to
     * run before any load or listener setup.
     */
    private ActivityWebLoaderBinding binding;

    /**
     * Raw address from the JUMP_WEB_URL extra. It is used only when pagePath is empty.
     */
    private String url;

    /**
     * Overwritten by every bridge action, whatever its type. The user-data observer later uses it
     * to answer a pending getUserInfo request.
     */
    private CompletionHandler<Object> webHandler;

    //文件上传回调
    private ValueCallback<Uri[]> webUploadCallback;

    /**
     * Obtained through a ViewModelProvider built on the application object, so the same instance
     * and its user data are shared beyond this activity's lifetime.
     */
    private UserAccountViewModel userAccountViewModel;

    //视频全屏需要---------------------begin
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    //视频全屏需要---------------------end


    private String id = "";

    /**
     * 布局参数参数
     */
    private int hiddenSafeArea = 0;
    //显示分享按钮
    private int showShare = 1;
    //隐藏标题
    private int hiddenNav = 0;
    //标题显示关闭按钮
    private int showCloseBtn = 0;
    //标题名称（不传入的情况下，会自动从H5中获取）
    private String navTitle = "";

    /**
     * From the JUMP_TYPE extra, default 0. A value of 1 appends pagePath directly to baseHtmlUrl;
     * any other value inserts "/implant/" between them.
     */
    private int webType;
    //路径
    private String pagePath = "";
    /**
     * Derived from pagePath and webType in initData, and derived again by the same rule in initH5
     * once the bundle is ready.
     */
    private String webUrl = "";

    //关键字
    private String keywords = "";
    //学校id
    private String schoolId = "";
    //地区id
    private String domainId = "";
    //活动id
    private String activityId = "";
    //待处理的H5动作
    private String action = "";
    //其它参数
    private String others = "";
    //城市之前选择
    public String tempCity;
    /**
     * Snapshot of Account.cityCode taken in initData alongside tempCity; onBackPressed writes both
     * back to Account.
     */
    public String tempCityCode;

    /**
     * Created anew by each showSchool call. getClassId and getSchool write their results into it,
     * so they rely on showSchool having run first.
     */
    private SelectorBottomDialog<AreaModel> dialog = null;

    /**
     * Set when the user reaches tab 3 on an area that has no child areas; getSchool later sends it
     * with the chosen class id.
     */
    private String cityCode = "";

    private String schoolIdDialog = "";

    //关闭时是否跳至首页
    private boolean isGoMain;

    private Map<String, Long> gradeMap = new HashMap<>();


    public void abc() {
        gradeMap.put("a", 1L);
    }

    @Override
    public int initLayoutId() {
        // initView binds this same layout through DataBindingUtil.setContentView, and that call is
        // what produces the binding field.
        return R.layout.activity_web_loader;
    }

    /**
     * Example with pagePath "news/a.html", webType 0 and id "12", all other extras empty: webUrl
     * becomes baseHtmlUrl + "/implant/news/a.html", and the loaded address is that plus "?id=12".
     */
    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();

        // With no intent, the method returns before initView, so no layout, bridge or WebView is
        // set up at all.
        if (intent == null) {
            return;
        }
        // The city is captured before the page can open the address chooser, so a back press can
        // put the previous choice back.
        tempCity = Account.city;
        tempCityCode = Account.cityCode;
        MyFactory.logE("tempCity", tempCity);

        webType = intent.getIntExtra(RouteTool.JUMP_TYPE, 0);

        url = intent.getStringExtra(RouteTool.JUMP_WEB_URL);
        // getStringExtra returns null for absent extras, replacing the "" defaults.
        // TextUtils.isEmpty treats null as empty, so the query builder below skips those
        // parameters.
        id = intent.getStringExtra(RouteTool.JUMP_ID);
        navTitle = intent.getStringExtra(RouteTool.JUMP_MASTER_TITLE);
        pagePath = intent.getStringExtra(RouteTool.JUMP_PAGE_PATH);
        keywords = intent.getStringExtra("keywords");

        schoolId = intent.getStringExtra("schoolId");
        domainId = intent.getStringExtra("domainId");
        activityId = intent.getStringExtra("activityId");
        others = intent.getStringExtra("others");

        // In the int extras, hiddenNav 1 hides the top bar, showCloseBtn 1 swaps the back icon and
        // changes its click target, and showShare 1 lets checkShare reveal the share icon.
        hiddenNav = intent.getIntExtra("hiddenNav", 0);
        showCloseBtn = intent.getIntExtra("showCloseBtn", 0);
        showShare = intent.getIntExtra("showShare", 1);
        hiddenSafeArea = intent.getIntExtra("hiddenSafeArea", 0);
        // Defaults to true, so onDestroy opens the main screen unless the caller explicitly passes
        // false.
        isGoMain = intent.getBooleanExtra("isGoMain", true);

        // Must precede any loadUrl, because binding.webView only exists after the layout is bound.
        initView();

        MyFactory.logE(url);
        MyFactory.logE(pagePath);

        // A non-empty pagePath takes priority; url is consulted only when pagePath is empty.
        if (!TextUtils.isEmpty(pagePath)) {
            if (webType == 1) {
                MyFactory.isFile(BuildingConfig.baseHtmlUrl + pagePath);
                webUrl = BuildingConfig.baseHtmlUrl + pagePath ;
            } else {
                webUrl = (BuildingConfig.baseHtmlUrl + "/implant/" + pagePath);
            }

            // When the local page is not available, initH5 prepares it and loads it later. The
            // return skips the close-icon swap and the loading dialog below, and initH5 shows its
            // own loading dialog.
            if (!MyFactory.isFile(webUrl)) {
                initH5();
                return;
            }

            // Named values are URI-encoded, but others is appended raw with no separator, so it
            // must carry its own leading "&". For example, others "&x=1" with schoolId "5" gives
            // "...?id=12&schoolId=5&x=1".
            binding.webView.loadUrl(webUrl + "?id=" + Uri.encode(id) +
                            (TextUtils.isEmpty(schoolId) ? "" : "&schoolId=" + Uri.encode(schoolId)) +
                            (TextUtils.isEmpty(domainId) ? "" : "&domainId=" + Uri.encode(domainId)) +
                            (TextUtils.isEmpty(activityId) ? "" : "&activityId=" + Uri.encode(activityId)) +
                            (TextUtils.isEmpty(keywords) ? "" : "&keywords=" + Uri.encode(keywords)) +
                            (TextUtils.isEmpty(others) ? "" : others)
            );

        } else if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url.startsWith("http") ? url : "http://" + url);
        }
        // Only the icon changes here; the click handler set in initView checks showCloseBtn again
        // to choose between finish and navigating to the main route.
        if (showCloseBtn == 1) {
            binding.topBar.imTopBack.setImageResource(R.drawable.icon_web_close_48dp);
        }
        // The dialog is dismissed by onLoadFinished, or by initH5's callbacks on the delayed path.
        showLoading("");
    }


    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_loader);
        StatusBarUtil.StatusBarLightMode(this, true);

        // Reads showCloseBtn at click time, not at setup time, so the value from initData decides
        // the behaviour.
        binding.topBar.imTopBack.setOnClickListener((view -> {
            if (showCloseBtn == 0) {
                finish();
            } else {
                ARouter.getInstance().build("/module_app/MainActivity").navigation();
            }
        }));

        // Starts invisible rather than gone, so the title layout does not shift; checkShare makes
        // it visible once the page reports a share URL.
        binding.topBar.imTopMore.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(navTitle)) {
            binding.topBar.txtTopTitle.setText(navTitle);
        }

        WebViewTool web = new WebViewTool(this);

        // These callbacks connect WebView events to this activity: load finish drives checkShare,
        // title updates fill the bar, bridge messages route through onAction, and file requests
        // store the upload callback.
        web.initNewsWeb(this, binding.webView, new WebViewTool.MyOnWebCall() {
            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                dismissDialog();
                MyFactory.logE(binding.webView.getUrl());
                // Runs after every finished load, so navigating inside the WebView can reveal the
                // share icon later; nothing here hides it again.
                checkShare();
            }

            @Override
            public void onTitle(String title) {
                super.onTitle(title);
                // Only the first non-empty page title is adopted when no title extra was given;
                // once stored in navTitle, later titles are ignored.
                if (TextUtils.isEmpty(navTitle) && !TextUtils.isEmpty(title)) {
                    binding.topBar.txtTopTitle.setText(title);
                    navTitle = title;
                    MyFactory.logE("web_title", title);
                }
            }

            @Override
            public void onAction(Object msg, CompletionHandler<Object> handler) {
                super.onAction(msg, handler);

                // Stored before parsing, so even a message that fails to parse replaces the
                // previous handler.
                webHandler = handler;

                try {
                    // On a JSONException the message is only logged and the handler is never
                    // completed by this method.
                    JSONObject object = new JSONObject(msg.toString());
                    String type = object.optString("action");
                    JSONObject params = object.optJSONObject("params");

                    // optString yields "" when "action" is missing, which falls to the default
                    // branch and clears any pending action.
                    switch (type) {
                        case "backHomeAction":
                            ARouter.getInstance().build("/module_app/MainActivity").navigation();
                            break;

                        // The handler is passed along and completed by the picker's onSelectOk
                        // with the chosen school as JSON.
                        case "getAreaSchool":
                            showSchool(handler);
                            break;

                        // The chooser's OK result comes back through onActivityResult under
                        // SELECT_AREA_CODE, which reloads the WebView.
                        case "addressAction":
                            ARouter.getInstance().build("/module_common/LocalChoiceActivity")
                                    .navigation(WebLoaderActivity.this, SELECT_AREA_CODE);
                            break;

                        // Accepted but does nothing in this activity.
                        case "showLoginPage":
                            break;

                        case "backAction":
                            finish();
                            break;

                        // Hands a non-empty "url" param to any app that accepts an ACTION_VIEW
                        // browsable intent; the action name is matched exactly as spelled.
                        case "saveFileToCliect":
                            if (params != null) {
                                String url = params.optString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                                    Uri content_url = Uri.parse(url);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                            break;

                        default:
                            // Unknown actions are remembered; the observer below acts only when
                            // the remembered value is "getUserInfo" and a user token exists.
                            action = type;
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFile(ValueCallback<Uri[]> filePathCallback) {
                // Kept so onActivityResult can return the picked file, or null on cancel, to the
                // WebView.
                webUploadCallback = filePathCallback;
                super.onFile(filePathCallback);
            }

        });

        //是否隐藏导航
        binding.topBar.topBarRoot.setVisibility(hiddenNav == 1 ? View.GONE : View.VISIBLE);

        binding.topBar.imTopMore.setOnClickListener(view -> {

            // Asks the page's "shareParam" handler for share data; shareTitle is passed as both
            // the first and second argument of MobTool.share, and shareUrl as the third.
            binding.webView.callHandler("shareParam", new OnReturnValue<Object>() {
                @Override
                public void onValue(Object retValue) {
                    // retValue js函数执行的返回值
                    MyFactory.logE(String.valueOf(retValue));
                    if (retValue != null) {
                        String json = retValue.toString();
                        try {
                            JSONObject object = new JSONObject(json);
                            MobTool.share(object.optString("shareTitle"),
                                    object.optString("shareTitle"),
                                    object.optString("shareUrl"), null);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        });

        userAccountViewModel = new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class);
        // Bound to this activity's lifecycle. When user data changes while Account.token is set
        // and a getUserInfo request is pending, it replays that action through H5ActionTool with
        // the stored handler, then clears action so the reply is sent once.
        userAccountViewModel.getUserData().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (!TextUtils.isEmpty(Account.token)) {
                    if (!TextUtils.isEmpty(action) && "getUserInfo".equals(action)) {
                        if (webHandler != null) {
                            action = "";
                            H5ActionTool.H5("{\"action\":\"getUserInfo\",\"params\":{}}", webHandler);

                        }
                    }
                }
            }
        });

    }

    /**
     * Gets the app version, and with a valid domain asks MyFactory.initH5 to prepare the H5
     * bundle. On success it rebuilds webUrl and loads it with the same query string as initData.
     */
    private void initH5() {

        CommonRepository.getAppVersion(new ModelCall<Dto<AppVersionModel>>() {
            @Override
            public void onOk(Dto<AppVersionModel> data) {
                // The code is compared as the string "200"; any other code, a missing result or a
                // missing domain ends in the failure toast without loading.
                if (data.code.equals("200") && data.result != null && data.result.domain != null) {
                    AppVersionModel.Domain domain = data.result.domain;

                    MyFactory.initH5(WebLoaderActivity.this, domain, new MyFactory.H5Call() {
                        @Override
                        public void onStart() {
                            // Each H5Call step touches the dialog or the WebView, so the work is
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoading("加载中...");
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {

                            // Same rule as initData: webType 1 appends pagePath directly, anything
                            // else inserts "/implant/".
                            if (webType == 1) {
                                webUrl = BuildingConfig.baseHtmlUrl + pagePath;
                            } else {
                                webUrl = (BuildingConfig.baseHtmlUrl + "/implant/" + pagePath);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    binding.webView.loadUrl(webUrl + "?id=" + Uri.encode(id) +
                                            (TextUtils.isEmpty(schoolId) ? "" : "&schoolId=" + Uri.encode(schoolId)) +
                                            (TextUtils.isEmpty(domainId) ? "" : "&domainId=" + Uri.encode(domainId)) +
                                            (TextUtils.isEmpty(activityId) ? "" : "&activityId=" + Uri.encode(activityId)) +
                                            (TextUtils.isEmpty(keywords) ? "" : "&keywords=" + Uri.encode(keywords)) +
                                            (TextUtils.isEmpty(others) ? "" : others)
                                    );
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    MyFactory.myToastError(WebLoaderActivity.this, "加载失败！");
                                }
                            });

                        }
                    });

                } else {
                    MyFactory.myToastError(WebLoaderActivity.this, "加载失败！");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // A network failure is logged with its message and shown as the same generic
                // failure toast.
                Log.e("tag！！！", "msg:" + errorMessage);
                MyFactory.myToastError(WebLoaderActivity.this, "加载失败！");
            }
        });

    }

    //变更分享图标
    private void checkShare() {
        // Decides whether the share icon should appear for the current page.
        MyFactory.logE("checkShare================");
        // Waits one second after the load finishes before querying the page's "shareParam"
        // handler.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            binding.webView.callHandler("shareParam", retValue -> {
                // A page without the share handler answers null and keeps the share icon hidden.
                if (retValue == null) {
                    return;
                }
                try {
                    MyFactory.logE("checkShare", retValue.toString() + " ");
                    JSONObject obj = new JSONObject(retValue.toString());
                    // Both conditions must hold: a shareUrl that is non-blank after trimming, and
                    // showShare equal to 1. For example, shareUrl "  " keeps the icon hidden.
                    if (!TextUtils.isEmpty(obj.optString("shareUrl").trim()) && showShare == 1) {
                        binding.topBar.imTopMore.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });

        }, 1000);
    }

    //视频全屏显示
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制横屏
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(this, false);
        customViewCallback = callback;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    //调整视频尺寸并绑定点击播放
    private void videoReset(WebView mWebView) {
        mWebView.loadUrl(
                "javascript:(function(){ " +
                        "var vids = document.getElementsByTagName('video');\n" +
                        "    for (var i = 0; i < vids.length; i++) {\n" +
                        "        var video = vids[i];\n" +
                        "        video.style.width = '100%';" +
                        " video.style.minWidth = '100%';" +
                        " video.style.height = 'auto'; " +
                        "\n" +
                        "        video.onclick = function () {\n" +
                        "            if (this.paused) {\n" +
                        "                window.imagelistener.playVideo(i);\n"
                        + "                this.play();\n" +
                        "            } else {\n" +
                        "                window.imagelistener.pauseVideo(i);\n"
                        + "                this.pause();\n" +
                        "            }\n" +
                        "        }\n" +
                        "    }" +
                        "})()");
    }

    private void hideCustomView(WebView mWebView) {
        if (customView == null) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBarVisibility(this, true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void setStatusBarVisibility(Activity activity, boolean isVisible) {
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reads top-level areas (parent code "0") from the local database; when there are none,
     * getAreaCity seeds the database from the asset file and calls back here.
     */
    private void showSchool(CompletionHandler<Object> handler) {
        List<AreaModel> list = FactoryDb.getAreaByCity("0");

        if (list == null || list.size() == 0) {
            getAreaCity(handler);
            return;
        }

        dialog = new SelectorBottomDialog<AreaModel>();
        //配置bottomSheet处理的
        dialog.setBarConfig(new SelectorBarConfig());
        dialog.setItemConfig(new SelectorItemConfig());
        dialog.setDialogContract(new SelectorBottomDialog.OnDialogContract<AreaModel>() {
            @Override
            public void onSelect(AreaModel listBean, int currentTab) {
                // Loads the children of the tapped area to decide the next step.
                List<AreaModel> list = FactoryDb.getAreaByCity(listBean.cityCode);
                MyFactory.logE(currentTab + "");

                // Example path: on tab 3, a city with no child areas stores its cityCode and shows
                // the class list from getClassId. Picking a class on tab 4 then lists schools for
                // that class and city. Any other tap shows the children.
                if ((list == null || list.size() == 0) && currentTab == 3) {
                    cityCode = listBean.cityCode;
                    getClassId();
                    return;
                }

                if (currentTab == 4) {
                    getSchool(listBean.id, cityCode);
                } else {
                    //重置数据
                    dialog.setData(list);
                }

            }

            @Override
            public void onSelectOk(List<AreaModel> materialselectBeans, boolean hasNext) {
                // Only the final selection answers the page. schoolCode is the last item's id and
                // schoolName joins every name with no separator; for example, "A", "B", "C" give
                // "ABC". selectList keeps the names as an array.
                if (!hasNext) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("schoolCode", materialselectBeans.get(materialselectBeans.size() - 1).id);

                        StringBuilder sList = new StringBuilder();
                        JSONArray selectList = new JSONArray();

                        for (int i = 0; i < materialselectBeans.size(); i++) {
                            sList.append(materialselectBeans.get(i).areaName);
                            selectList.put(materialselectBeans.get(i).areaName);
                        }
                        o.put("schoolName", sList.toString());
                        o.put("selectList", selectList);

                        MyFactory.logE(o.toString());
                        if (handler != null)
                            handler.complete(o);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not there is a next level, so any confirm closes the picker.
                dialog.dismiss();
            }
        });

        // Bar hint item carrying cityCode "0", the same parent code used to load the top-level
        // list.
        AreaModel barItem = new AreaModel();
        barItem.areaName = "请选择";
        barItem.cityCode = "0";

        dialog.setBarHint(barItem);
        dialog.setData(list);
        // Showing a DialogFragment through a destroyed FragmentManager throws, so the dialog is
        // shown only while the manager is alive.
        if (!getSupportFragmentManager().isDestroyed()) {
            dialog.show(getSupportFragmentManager(), "area_dialog");
        }
    }

    private void getAreaCity(CompletionHandler<Object> handler) {
        showLoading("加载地址...");

        List<AreaModel> list = FactoryDb.getAreaByCity("0");

        if (list == null || list.size() == 0) {
            // Parses city.json from the assets and seeds the area table; on success it reopens the
            // picker, and on failure it shows an error toast.
            JSONArray array = AssetUtils.loadJSONArrayAsset(this, "city.json");
            FactoryDb.initAreaCity(array, new ModelCall<String>() {
                @Override
                public void onOk(String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            showSchool(handler);
                        }
                    });
                }

                @Override
                public void onError(int code, String errorMessage) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            MyFactory.myToastError(WebLoaderActivity.this, "地址加载失败！");
                        }
                    });
                }
            });
        }
    }

    private void getClassId() {
        showLoading("");
        Map<String, String> map = new ArrayMap<>();
        // Fixed request parameters for the class list; each returned ClassInfo becomes an
        // AreaModel with className as its name and the same id.
        map.put("fatherClassId", "11");
        map.put("getAllData", "0");

        CommonRepository.getClassListByParentId(map, new ModelCall<ClassModel>() {
            @Override
            public void onOk(ClassModel data) {
                dismissDialog();
                if (data != null) {
                    List<ClassModel.ClassInfo> list = data.mapList;

                    List<AreaModel> listSchool = new ArrayList<AreaModel>();
                    for (int i = 0; i < list.size(); i++) {
                        AreaModel acm = new AreaModel();
                        acm.areaName = list.get(i).className;
                        acm.id = list.get(i).id;
                        listSchool.add(acm);
                    }
                    // Writes into the dialog that showSchool created, replacing its current list
                    // with the classes.
                    dialog.setData(listSchool);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                dismissDialog();
            }
        });
    }

    private void getSchool(String classId, String cityCode) {
        showLoading("");
        Map<String, String> map = new ArrayMap<>();
        map.put("cityCode", cityCode);
        map.put("classId", classId);
        CommonRepository.getSchoolList(map, new ModelCall<SchoolModel>() {
            @Override
            public void onOk(SchoolModel data) {
                // The loading dialog closes as soon as the response arrives, before the list
                // conversion runs.
                dismissDialog();

                // Converts the schools off the UI thread and posts the result back. A null mapList
                // returns early without touching the dialog; an empty list shows the no-data
                // state.
                MyFactory.runOnAsync(new Runnable() {
                    @Override
                    public void run() {
                        List<AreaModel> listSchool = new ArrayList<AreaModel>();

                        if (data.mapList == null) {
                            return;
                        }
                        for (int i = 0; i < data.mapList.size(); i++) {
                            AreaModel acm = new AreaModel();
                            acm.areaName = data.mapList.get(i).schoolName;
                            acm.id = data.mapList.get(i).id;
                            listSchool.add(acm);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listSchool.size() == 0) {
                                    dialog.setNoData();
                                } else {
                                    dialog.setData(listSchool);
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(int code, String errorMessage) {
                dismissDialog();
            }
        });
    }


    @Override
    public void onBackPressed() {
        MyFactory.logE("onBackPressed", tempCity);
        // Restores the city captured in initData only on a back press and only when one was
        // captured; finishing by any other route keeps whatever Account now holds.
        if (!TextUtils.isEmpty(tempCity)) {
            Account.city = tempCity;
            Account.cityCode = tempCityCode;
            Account.savaCity(MyFactory.app());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including back presses and bridge "backAction", whenever isGoMain
        // is true.
        if (isGoMain) {
            startMainActivity();
        }
        // Releases the WebView before the superclass finishes tearing the activity down.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //文件上传回调
        if (requestCode == WebViewTool.REQUEST_FILE && resultCode == Activity.RESULT_OK) {

            // Only the single Uri from getData is returned; the callback stays stored after use.
            if (data != null && webUploadCallback != null) {
                Uri result = data.getData();
                webUploadCallback.onReceiveValue(new Uri[]{result});
            }

        } else if (requestCode == WebViewTool.REQUEST_FILE && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled chooser still answers with null, since a WebView expects every file
            // request to receive a value.
            if (webUploadCallback != null)
                webUploadCallback.onReceiveValue(null);
        } else if (requestCode == SELECT_AREA_CODE && resultCode == Activity.RESULT_OK) {
            // Reloads so the page picks up the address chosen in the location chooser.
            binding.webView.reload();
        }

        MyFactory.logE(requestCode + " * " + resultCode + " " + (data == null));
        super.onActivityResult(requestCode, resultCode, data);
    }
}
