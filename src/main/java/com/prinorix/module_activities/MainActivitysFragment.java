/*
 * Shows a locally stored H5 activity page in a DWebView, adding school, city and user ids from
 * Account as query parameters. initData sets up the web view, the handler and the page path.
 * onResume loads the page on the first resume if the file exists, and otherwise calls initH5,
 * which fetches the app version and has MyFactory.initH5 download the bundle. Download callbacks
 * post messages to H5Handler, so the dialog, toasts and page load run on the looper that was
 * current in initData. The handler holds the fragment weakly and drops messages once the fragment
 * is gone or detached.
 */
package com.prinorix.module_activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.prinorix.commonlibrary.baseapp.AppFragment;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.WebViewTool;

import java.lang.ref.WeakReference;

import wendu.dsbridge.DWebView;

public class MainActivitysFragment extends AppFragment {
    private String h5_url;
    private DWebView webView;
    /**
     * True until the first onResume finishes, so the direct page load runs at most once.
     */
    private boolean isFirstLoading = true;
    /**
     * Created in initData; the callbacks in initH5 post through it, so initH5 must not run before
     * initData.
     */
    private H5Handler h5Handler;

    /**
     * Message codes: h_start shows loading, h_success loads the page, h_error shows a failure
     * toast.
     */
    private static final int h_error = 1;
    private static final int h_start = 2;
    private static final int h_success = 3;

    private static class H5Handler extends Handler {
        WeakReference<MainActivitysFragment> h5_frg;

        public H5Handler(Looper looper, MainActivitysFragment mainActivitysFragment) {
            super(looper);
            h5_frg = new WeakReference<>(mainActivitysFragment);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MainActivitysFragment frg = h5_frg.get();
            // The fragment has been collected or detached, so the message is dropped.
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
                    // The path is rebuilt here, after the download, so the page load uses the same
                    // location that onResume checks.
                    frg.h5_url = BuildingConfig.baseHtmlUrl + "/implant/activity/index.html";
                    // If the file is still missing after a reported success, the stored h5_version
                    // is cleared and saved, a failure toast is shown, and the load below still
                    // runs.
                    if (!MyFactory.isFile(frg.h5_url)) {
                        Account.h5_version = "";
                        Account.save(MyFactory.app());
                        MyFactory.myToastError(frg.requireContext(), "加载失败");
                    }
                    // For example, schoolId 12, cityCode 3301 and userId 7 give
                    // "<baseHtmlUrl>/implant/activity/index.html?schoolId=12&cityCode=3301&userId=7".
                    frg.webView.loadUrl(frg.h5_url + "?schoolId=" + Account.schoolId + "&cityCode=" + Account.cityCode + "&userId=" + Account.user_id);
                    frg.dismissDialog();

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_main_activitys;
    }

    @Override
    protected View onFrgView(View frgView, ViewGroup viewGroup) {
        // The web view must be found here, because initData and onResume both dereference it.
        webView = frgView.findViewById(R.id.web_view);
        return super.onFrgView(frgView, viewGroup);
    }

    @Override
    protected void initData() {

        super.initData();
        // The handler uses the looper of the thread running initData, so download callbacks from
        // any thread are delivered back there.
        h5Handler = new H5Handler(Looper.myLooper(), this);
        WebViewTool web = new WebViewTool(requireActivity());
        // onLoadFinished closes the dialog that onResume opened before loadUrl.
        web.initNewsWeb(requireContext(), webView, new WebViewTool.MyOnWebCall() {

            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                dismissDialog();
            }
        });

        h5_url = BuildingConfig.baseHtmlUrl + "/implant/activity/index.html";

    }


    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads directly; later resumes with the file present just resume
        // the web view, while a missing file triggers a fresh download on every resume.
        if (isFirstLoading && MyFactory.isFile(h5_url)) {
            showLoading("");
            MyFactory.logE(Account.h5_version);
            webView.loadUrl(h5_url + "?schoolId=" + Account.schoolId + "&cityCode=" + Account.cityCode + "&userId=" + Account.user_id);
        } else if (!MyFactory.isFile(h5_url)) {
            // local H5 bundle missing: fetch it again
            initH5();
        }
        // Cleared even when initH5 was called; in that case the page is loaded by the h_success
        // message instead.
        isFirstLoading = false;

        if (webView != null) {
            webView.onResume();
        }

    }




    private void initH5() {
        CommonRepository.getAppVersion(new ModelCall<Dto<AppVersionModel>>() {
            @Override
            public void onOk(Dto<AppVersionModel> data) {
                // The download starts only when the code is "200" and both result and domain are
                // non-null; any other reply ends silently, with no message and no dialog change.
                if (data.code.equals("200")) {
                    if (data.result != null) {
                        if (data.result.domain != null) {
                            AppVersionModel.Domain version = data.result.domain;
                            MyFactory.initH5(MyFactory.app(), version, new MyFactory.H5Call() {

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
            }

            @Override
            public void onError(int code, String msg) {
                // A network failure posts h_error, which dismisses the dialog and shows a failure
                // toast.
                h5Handler.sendEmptyMessage(h_error);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the bundle is fetched only if the file is
        // missing; an existing page is not reloaded.
        if (!hidden){
            if (!MyFactory.isFile(h5_url)) {
                initH5();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view with the fragment, which matches the webView.onResume call in
        // onResume.
        if (webView != null) {
            webView.onPause();
        }
    }
}
