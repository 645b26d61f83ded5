/*
 * Shows an audio H5 page from a local path in a DWebView. On the first resume it loads the page
 * directly if the file at h5_url exists. Otherwise it fetches the app version and domain and hands
 * them to MyFactory.initH5, whose callbacks post messages to H5Handler, which shows loading,
 * reports failure or loads the page. onResume and initH5 rely on h5_url and h5Handler being set in
 * initData. A new bundle reloads the page with its type once a load has finished, and hiding the
 * fragment calls the page's webPageDidDisappear handler.
 */
package com.prinorix.module_media;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.commonlibrary.baseapp.AppFragment;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.WebViewTool;

import java.lang.ref.WeakReference;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class MainMediaFragment extends AppFragment {

    private DWebView webView;
    /**
     * Set only by the web view's load-finished callback; onNewBundle reloads immediately only when
     * this is true.
     */
    private boolean isLoadFinished = false;             // 是否加载完成
    private String h5_url;
    /**
     * A value of 1 appends "?type=1" to the URL; any other value loads the bare URL.
     */
    private int typeUrl;                      // 进入的界面类型
    /**
     * Cleared after the first onResume, so later resumes never reload a page that is already
     * present.
     */
    private boolean isFirstLoading = true;  //是否首次进入

    /**
     * Created in initData; every initH5 callback reports through it instead of touching the UI
     * directly.
     */
    private H5Handler h5Handler;

    /**
     * Message codes posted by the initH5 callbacks and matched in H5Handler.handleMessage.
     */
    private static final int h_error = 1;
    private static final int h_start = 2;
    private static final int h_success = 3;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_main_media;
    }

    @Override
    protected View onFrgView(View frgView, ViewGroup container) {
        webView = frgView.findViewById(R.id.web_view);
        return super.onFrgView(frgView, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with the file present and typeUrl 1, this loads h5_url + "?type=1". With the
        // file absent, every resume starts a new download until the file exists.
        if (isFirstLoading && MyFactory.isFile(h5_url)) {
            showLoading("");
            MyFactory.logE(Account.h5_version);
            webView.loadUrl(h5_url + (typeUrl == 1 ? "?type=1" : ""));
        } else if (!MyFactory.isFile(h5_url)) {
            initH5();
        }


        // Cleared in either branch, so if the file was missing, the page is loaded later from the
        // h_success message rather than here.
        isFirstLoading = false;

        // Passes the fragment's lifecycle on to the web view so it resumes and pauses with the
        // fragment.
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
    protected void initData() {
        super.initData();

        // The looper of the thread running initData; all H5 messages are delivered there.
        h5Handler = new H5Handler(Looper.myLooper(), this);

        WebViewTool web = new WebViewTool(requireActivity());
        // The load-finished callback hides the loading dialog opened in onResume or by the h_start
        // message.
        web.initNewsWeb(requireContext(), webView, new WebViewTool.MyOnWebCall() {
            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                dismissDialog();
                isLoadFinished = true;

                MyFactory.logE(webView.getUrl());

            }
        });

        // A fixed path under the base HTML URL; MyFactory.isFile checks this value to decide
        // whether to load or download.
        h5_url = BuildingConfig.baseHtmlUrl + "/implant/audio/index.html";

    }

    /**
     * Only a "200" response carrying a non-null result and domain starts MyFactory.initH5. Any
     * other successful response posts no message, so no dialog or error is shown.
     */
    private void initH5() {
        //初始化H5包
        CommonRepository.getAppVersion(new ModelCall<Dto<AppVersionModel>>() {
            @Override
            public void onOk(Dto<AppVersionModel> data) {
                if (data.code.equals("200")) {
                    if (data.result != null && data.result.domain != null) {
                        AppVersionModel.Domain domain = data.result.domain;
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
            }

            @Override
            public void onError(int code, String msg) {
                h5Handler.sendEmptyMessage(h_error);
            }
        });

    }

    @Override
    public void onNewBundle(Bundle newBundle) {
        super.onNewBundle(newBundle);
        if (newBundle == null)
            return;
        // getInt returns 0 when the key is absent, so the page then loads without a type.
        typeUrl = newBundle.getInt(RouteTool.JUMP_SWITCH_PAGE_1);

        // Before the first load finishes, the new type is only stored and is applied by the next
        // load in onResume or on h_success.
        if (isLoadFinished) {
            webView.loadUrl(h5_url + (typeUrl == 1 ? "?type=1" : ""));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment again while the file is still missing retries the download.
        if (!hidden && !MyFactory.isFile(h5_url)) {
            initH5();
        }

        if (hidden) {
            if (webView != null) {
                // Tells the page it has gone out of view; the returned value is ignored.
                webView.callHandler("webPageDidDisappear", new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object retValue) {

                    }
                });
            }
        }

        MyFactory.logE(h5_url + hidden);
    }

    /**
     * Messages from the H5 download callbacks are handled on the looper given in initData, so
     * dialogs, toasts and webView calls run there; a message arriving after the fragment is gone
     * or detached is dropped.
     */
    private static class H5Handler extends Handler {

        WeakReference<MainMediaFragment> h5_frg;

        public H5Handler(Looper looper, MainMediaFragment h5Frg) {
            super(looper);
            this.h5_frg = new WeakReference<>(h5Frg);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MainMediaFragment frg = h5_frg.get();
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
                    // Rebuilt from the same base as in initData before checking that the
                    // downloaded file exists.
                    frg.h5_url = BuildingConfig.baseHtmlUrl + "/implant/audio/index.html";
                    if (!MyFactory.isFile(frg.h5_url)) {
                        // When the file is still absent, the stored H5 version is cleared and
                        // saved.
                        Account.h5_version = "";
                        Account.save(MyFactory.app());
                        MyFactory.myToastError(frg.requireContext(), "加载失败");
                    }

                    // Uses the typeUrl held at the time of the message, so a type set by
                    // onNewBundle during the download is applied here.
                    frg.webView.loadUrl(frg.h5_url + (frg.typeUrl == 1 ? "?type=1" : ""));
                    frg.dismissDialog();

                    break;
            }
        }
    }
}
