/*
 * Hosts one H5 page in a DWebView, chosen by the pageType argument, and answers the page's
 * address-picker requests. initData maps pageType to H5_url and sets up the bridge. onResume
 * either loads H5_url directly or, when MyFactory.isFile rejects it, fetches the app version from
 * CommonRepository and runs MyFactory.initH5. The outcome of that chain is posted as messages to
 * H5Handler, which rebuilds the URL and loads it on the looper that initData ran on. A bridge call
 * with action addressAction opens LocalChoiceActivity, and the picked city is sent back through
 * the stored CompletionHandler.
 */
package com.prinorix.module_home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.commonlibrary.baseapp.AppFragment;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.WebViewTool;
import com.prinorix.commonlibrary.ui.LocalChoiceActivity;
import com.prinorix.module_home.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Use the {@link HomeH5InfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 * h5
 * <p>
 * 值：2，专题活动
 * 值：3，思想专栏
 * 值：4，VR学校
 */
public class HomeH5InfoFragment extends AppFragment {

    /**
     * Bundle key shared by newInstance and initData.
     */
    private static final String ARG_PARAM1 = "param1";
    private String pageType;
    private DWebView webView;

    public HomeH5InfoFragment() {
    }

    /**
     * pageType selects the page: "h_v", "h_a", "2", "3" or "4". Any other value leaves H5_url empty.
     */
    public static HomeH5InfoFragment newInstance(String pageType) {
        HomeH5InfoFragment fragment = new HomeH5InfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, pageType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home_h5_info;
    }

    private String H5_url = "";

    @Override
    protected View onFrgView(View frgView, ViewGroup viewGroup) {
        webView = frgView.findViewById(R.id.web_view);
        return super.onFrgView(frgView, viewGroup);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the pageType check, so h5Handler exists even when initData returns early
        // and a later initH5 posts to it.
        h5Handler = new H5Handler(Looper.myLooper(), this);
        if (getArguments() != null) {
            pageType = getArguments().getString(ARG_PARAM1);
        }

        // With no argument, this returns before the web view is set up, and H5_url stays empty.
        if (TextUtils.isEmpty(pageType)) {
            return;
        }

        // The same mapping is repeated in the h_success branch of H5Handler, so both must be
        // changed together.
        switch (pageType) {
            case "h_v":
                H5_url = BuildingConfig.baseHtmlUrl + "/implant/audio/index.html";
                break;
            case "2":
                //专题
                H5_url = BuildingConfig.baseHtmlUrl + "/implant/subject/list.html";
                break;

            case "h_a":
                H5_url = BuildingConfig.baseHtmlUrl + "/implant/activity/index.html";
                break;

            case "3":
                //思想专栏
                H5_url = BuildingConfig.baseHtmlUrl + "/implant/ideological/list.html";
                break;

            case "4":
                //VR学校
                H5_url = BuildingConfig.baseHtmlUrl + "/implant/home/vrSchool.html";
                break;
        }

        WebViewTool web = new WebViewTool(requireActivity());
        web.initNewsWeb(requireContext(), webView, new WebViewTool.MyOnWebCall() {
            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                // Closes the loading dialog opened by onResume or by an h_start message once the
                // page finishes loading.
                dismissDialog();
            }

            @Override
            public void onAction(Object msg, CompletionHandler<Object> completionHandler) {
                super.onAction(msg, completionHandler);
                // Stored even for actions other than addressAction, so onActivityResult answers
                // the most recent bridge call.
                handler = completionHandler;
                try {
                    // msg must be JSON text. Anything else is printed and ignored, and optString
                    // gives an empty string when action is missing.
                    JSONObject jsonObject = new JSONObject(msg.toString());
                    String action = jsonObject.optString("action");

                    if ("addressAction".equals(action)) {
                        //地址选择
                        Intent intent = new Intent(requireContext(), LocalChoiceActivity.class);
                        intent.putExtra("type", 1);
                        // Request code 17 is matched again in onActivityResult.
                        startActivityForResult(intent, 17);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        MyFactory.logE("h5", H5_url);
    }

    /**
     * CompletionHandler of the latest bridge call. It stays null until the page first calls
     * onAction, and onActivityResult sends no reply while it is null.
     */
    CompletionHandler<Object> handler;

    /** * 是否第一次加载h5 */
    boolean isFirstLoading = true;

    @Override
    public void onResume() {
        // There are three cases below. The first resume with an accepted URL shows the dialog and
        // loads it. Any resume with a rejected URL calls initH5, so the fetch is retried on every
        // resume. A later resume with an accepted URL only resumes the web view.
        super.onResume();
        //只需要显示一次loading
        if (isFirstLoading && MyFactory.isFile(H5_url)) {
            showLoading("");
            MyFactory.logE(Account.h5_version);
            //加载
            webView.loadUrl(H5_url);
        } else if (!MyFactory.isFile(H5_url)) {
            initH5();
        }
        // Cleared on the first resume whichever branch ran, so the direct load happens at most
        // once.
        isFirstLoading = false;

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从城市选择返回
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            if (data != null && handler != null) {
                String city = data.getStringExtra("city");
                String cityCode = data.getStringExtra("cityCode");
                try {
                    JSONObject jsonObject = new JSONObject();
                    // org.json removes a key whose value is null, so a missing extra is left out
                    // of the reply.
                    jsonObject.put("cityName", city);
                    jsonObject.put("cityCode", cityCode);

                    MyFactory.logE(jsonObject.toString());
                    // Resolves the page's pending bridge call with the picked city.
                    handler.complete(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initH5() {
        CommonRepository.getAppVersion(new ModelCall<Dto<AppVersionModel>>() {
            @Override
            public void onOk(Dto<AppVersionModel> data) {
                // Only a code of "200" with a domain continues. Any other reply sends no message,
                // so nothing changes until the next onResume calls initH5 again.
                if (data.code.equals("200") && data.result != null && data.result.domain != null) {
                    AppVersionModel.Domain domain = data.result.domain;
                    // The three callbacks only post messages, so the UI work in H5Handler runs on
                    // the looper initData ran on, whatever thread MyFactory.initH5 calls back on.
                    MyFactory.initH5(MyFactory.app(), domain, new MyFactory.H5Call() {
                        @Override
                        public void onStart() {
                            h5Handler.sendEmptyMessage(h_start);
                        }

                        @Override
                        public void onSuccess() {
                            h5Handler.sendEmptyMessage(h_success);
                        }

                        @Override
                        public void onError() {
                            h5Handler.sendEmptyMessage(h_error);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                h5Handler.sendEmptyMessage(h_error);
            }
        });
    }

    /**
     * Message codes 1, 2 and 3. As final fields with constant initializers they are constant
     * variables, which lets H5Handler use them as case labels.
     */
    private final int h_error = 1;
    private final int h_start = h_error + 1;
    private final int h_success = h_start + 1;
    private H5Handler h5Handler;

    private class H5Handler extends Handler {

        /**
         * handleMessage returns early once this reference is cleared or the fragment is detached.
         */
        WeakReference<HomeH5InfoFragment> h5_frg;

        public H5Handler(@NonNull Looper looper, HomeH5InfoFragment f) {
            super(looper);
            h5_frg = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HomeH5InfoFragment frg = h5_frg.get();
            if (frg == null || !frg.isAdded()) {
                return;
            }
            switch (msg.what) {
                case h_error:
                    frg.dismissDialog();
                    MyFactory.myToastError(frg.requireContext(), "加载失败");
                    break;

                case h_start:
                    frg.showLoading("");
                    break;

                case h_success:
                    // Rebuilds the URL exactly as initData does. An unmatched pageType keeps the
                    // previous value.
                    switch (frg.pageType) {
                        case "h_v":
                            frg.H5_url = BuildingConfig.baseHtmlUrl + "/implant/audio/index.html";
                            break;
                        case "2":
                            //专题
                            frg.H5_url = BuildingConfig.baseHtmlUrl + "/implant/subject/list.html";
                            break;

                        case "3":
                            //思想专栏
                            frg.H5_url = BuildingConfig.baseHtmlUrl + "/implant/ideological/list.html";
                            break;

                        case "4":
                            //VR学校
                            frg.H5_url = BuildingConfig.baseHtmlUrl + "/implant/home/vrSchool.html";
                            break;

                        case "h_a":
                            frg.H5_url = BuildingConfig.baseHtmlUrl + "/implant/activity/index.html";
                            break;
                    }

                    // If MyFactory.isFile still rejects the rebuilt URL, the stored h5_version is
                    // cleared and saved before the error toast. The URL is loaded either way, and
                    // the dialog is closed afterwards.
                    if (!MyFactory.isFile(frg.H5_url)) {
                        Account.h5_version = "";
                        Account.save(MyFactory.app());
                        MyFactory.myToastError(frg.requireContext(), "加载失败");
                    }
                    //加载
                    frg.webView.loadUrl(frg.H5_url);
                    frg.dismissDialog();
                    break;
            }
        }
    }
}
