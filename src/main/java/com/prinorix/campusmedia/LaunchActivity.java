/*
 * Runs the app's first screen: it asks for policy consent when none is stored, asks about content
 * recommendations while that choice is unset, then shows a countdown and an advert before opening
 * MainActivity. Both the consent dialog's agree button and the already-agreed path end in check(),
 * which runs initAdvert and startLaunch and sets the app status to normal. The countdown opens
 * MainActivity when it ends or when its text is tapped; a tap on the advert image opens
 * MainActivity, cancels the countdown and routes to the advert's target shortly after. Every exit
 * finishes this activity.
 */
package com.prinorix.campusmedia;

import android.app.AlertDialog;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.MobSDK;
import com.prinorix.campusmedia.databinding.ActivityLaunchBinding;
import com.prinorix.commonlibrary.baseapp.AppActivity;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.SettingConfig;
import com.prinorix.commonlibrary.dialog.SimpleDialog;
import com.prinorix.commonlibrary.model.AppAdvertModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.msgbus.H5ActionTool;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.nokill.AppStatusConstant;
import com.prinorix.commonlibrary.nokill.AppStatusManager;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.commonlibrary.tools.TimerTool;
import com.prinorix.commonlibrary.ui.WebLoaderApi;
import com.prinorix.commonlibrary.widget.OnDelayClickListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class LaunchActivity extends AppActivity {

    /**
     * Set in initData; startLaunch, initAdvert and the image tap all write to its views, so it
     * must exist before check() runs.
     */
    private ActivityLaunchBinding binding;
    /**
     * Countdown started by startLaunch; cancelled by an advert tap and by onDestroy so it does not
     * open MainActivity a second time.
     */
    private TimerTool timerTool;
    /**
     * Short timer from startAd whose end performs the advert's route; nothing here cancels it.
     */
    private TimerTool adTimerTool;

    @Override
    public int initLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initData() {
        super.initData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch);
        // The deep-link data is only logged: path is the decoded scheme-specific part and text the
        // encoded one; nothing else reads them.
        Uri uri = getIntent().getData();
        if (uri != null && !TextUtils.isEmpty(uri.getSchemeSpecificPart())) {
            String path = uri.getSchemeSpecificPart();
            String text = uri.getEncodedSchemeSpecificPart();
            Log.e("TAG_path_initAd", path + " " + text);
        }

        // With consent already stored, the grant is reported to MobSDK on every launch before
        // check(); without it, check() waits for the dialog's agree button.
        if (SettingConfig.get().isAgreePolicy()) {
            MobSDK.submitPolicyGrantResult(true, null);
            check();
        } else {
            showPolicyDialog();
        }
    }

    private void onUserOk() {

    }

    private void check() {
        // Asks only while the push flag is unset. Any button other than BTN_OK leaves it unset, so the
        // prompt returns next launch, but the launch goes on either way.
        if (!SettingConfig.get().isPushFlag()) {
            SimpleDialog.getInstance().titleText("内容推荐").contentText("本应用将根据您的喜好为您推荐相关内容，是否允许").show(this, new SimpleDialog.OnDialogCall() {
                @Override
                public void onBtnClick(int btn) {
                    if (btn == SimpleDialog.getInstance().BTN_OK) {
                        SettingConfig.get().setPushFlag(true);
                    }
                    initAdvert();
                    startLaunch();
                    // Set only after the countdown has started, on both the dialog path and the
                    // direct path below.
                    AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
                }

                @Override
                public void onDismiss() {

                }
            });
            return;
        }
        initAdvert();
        startLaunch();
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
    }

    private void initAdvert() {
        // The result arrives later through the callback while the countdown from startLaunch keeps
        // running, so a slow or failed request only means no advert image; onError does nothing.
        CommonRepository.getAppAdvert(new ModelCall<Dto<AppAdvertModel>>() {

            @Override
            public void onOk(Dto<AppAdvertModel> data) {
                // Needs code to be the string "200" and both result and domain present; anything
                // else leaves the image without a click action, and a null code throws
                // NullPointerException in equals.
                if (data.code.equals("200")) {
                    if (data.result != null) {
                        if (data.result.domain != null) {
                            AppAdvertModel.Domain domain = data.result.domain;
                            MyGlideTool.simperGlide(LaunchActivity.this, domain.surfaceImageUrl, binding.imageStart);
                            // The tap order matters: MainActivity opens first, the route timer is
                            // scheduled, the countdown is cancelled so it cannot open MainActivity
                            // again, then this activity finishes.
                            binding.imageStart.setOnClickListener(v -> {
                                MainActivity.show(LaunchActivity.this);
                                // The route itself runs from adTimerTool 300 ms later, after
                                // this activity has finished.
                                startAd(domain);
                                if (timerTool != null) {
                                    timerTool.cancel();
                                }
                                finish();
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    private void startLaunch() {
        // Shows 3 before the first tick; the timer below runs for 4000 ms with ticks every 500 ms.
        binding.txtCountDown.setText("倒计时" + 3 + "秒");
        binding.txtCountDown.setVisibility(View.VISIBLE);
        // Tapping the countdown text skips the wait but leaves timerTool running until onDestroy
        // cancels it.
        binding.txtCountDown.setOnClickListener(v -> {
            MainActivity.show(LaunchActivity.this);
            finish();
        });
        timerTool = new TimerTool(4000, 500);
        timerTool.setOnTimer(new TimerTool.OnTimer() {
            @Override
            public void OnTick(long millisUntilFinished) {
                // Integer division of the remaining time: for example 3600 ms shows 3 and 900 ms
                // shows 0.
                String text = "倒计时" + millisUntilFinished / 1000 + "秒";
                binding.txtCountDown.setText(text);
            }

            @Override
            public void OnFinish() {
                MainActivity.show(LaunchActivity.this);
                LaunchActivity.this.finish();
            }
        });
        timerTool.start();
    }

    /**
     * The route reads its fields from result when the 300 ms timer ends, not when the tap happens.
     */
    private void startAd(final AppAdvertModel.Domain result) {
        adTimerTool = new TimerTool(300, 100);
        adTimerTool.setOnTimer(new TimerTool.OnTimer() {
            @Override
            public void OnTick(long millisUntilFinished) {

            }

            @Override
            public void OnFinish() {
                // JUMP_ID is domainId unless jumpType is 7 with a non-empty nativeId; for example
                // jumpType 7 with nativeId "n1" and domainId "d9" sends JUMP_ID "n1", while the
                // category and domainId entries still hold "d9".
                String id = result.domainId;
                if (result.jumpType == 7 && !TextUtils.isEmpty(result.nativeId)) {
                    id = result.nativeId;
                }
                Map<String, String> res = new ArrayMap<>();
                res.put(RouteTool.JUMP_MASTER_TITLE, result.masterTitle);
                res.put(RouteTool.JUMP_ID, id);
                res.put(RouteTool.JUMP_CATEGORY_ID, result.domainId);
                res.put("categoryId", result.domainId);
                res.put(RouteTool.JUMP_WEB_URL, result.linkUrl);
                res.put("domainId", result.domainId);
                RouteTool.Route(result.jumpType, res);
            }
        });
        adTimerTool.start();
    }


    private void showPolicyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_policy_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.version_update_dialog);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Neither back nor an outside touch closes the dialog, so the user must choose agree or
        // cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        DWebView webView = view.findViewById(R.id.webView);

        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            //重写shouldOverrideUrlLoading
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that load, so a page with a bad certificate never shows in
                // the dialog.
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        WebLoaderApi normalApi = new WebLoaderApi() {
            @Override
            @JavascriptInterface
            public void callApp(Object arg, CompletionHandler<Object> handler) {
                // Parses arg as JSON with an action field; privacyClick opens the type=1 rich text
                // page and agreementClick the type=3 page in WebLoaderActivity with isGoMain
                // false, other actions do nothing, and a parse error is only logged.
                super.callApp(arg, handler);
                MyFactory.logE("callApp_handler", arg.toString());
                try {
                    JSONObject data = new JSONObject(arg.toString());
                    String action = data.optString("action");
                    JSONObject params = data.optJSONObject("params");
                    if ("privacyClick".equals(action)) {
                        ARouter.getInstance().build("/module_common/WebLoaderActivity").withString(RouteTool.JUMP_WEB_URL, "https://share.media.example/share/share/setting/richText.html?type=1").withBoolean("isGoMain", false).navigation();
                    } else if ("agreementClick".equals(action)) {
                        ARouter.getInstance().build("/module_common/WebLoaderActivity").withString(RouteTool.JUMP_WEB_URL, "https://share.media.example/share/share/setting/richText.html?type=3").withBoolean("isGoMain", false).navigation();
                    }
                } catch (Exception e) {
                    MyFactory.logE("callApp", e.toString());
                }

            }

            // Synchronous form: hands the raw argument text to H5ActionTool.H5 and returns its
            // value to the page; a JSONException is not caught here.
            @JavascriptInterface
            public Object callApp(Object arg) throws JSONException {
                MyFactory.logE("callApp_no_handler", arg.toString());
                return H5ActionTool.H5(arg.toString());
            }
        };
        // The same object is registered without a namespace and under android and callApp, so page
        // scripts reach callApp by any of these names.
        webView.addJavascriptObject(normalApi, null);
        webView.addJavascriptObject(normalApi, "android");
        webView.addJavascriptObject(normalApi, "callApp");

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvAgree = view.findViewById(R.id.tv_agree);

        tvCancel.setOnClickListener(new OnDelayClickListener() {
            @Override
            public void singleClick(View v) {
                // Declining closes the dialog and this activity; nothing is stored, so the dialog
                // returns on the next launch.
                dialog.dismiss();
                finish();
            }
        });
        tvAgree.setOnClickListener(new OnDelayClickListener() {
            @Override
            public void singleClick(View v) {
                // Starts the SDK, stores consent so the next launch takes the direct path in
                // initData, then continues with check().
                dialog.dismiss();
                AppApplication.getInstance().initSDK();
                SettingConfig.get().setAgreePolicy(true);
                check();
            }
        });

        dialog.show();

        // The page loads 250 ms after show(), once the dialog is on screen, and takes focus.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            webView.loadUrl("https://share.media.example/share/share/setting/popup.html");
            webView.requestFocus();
        }, 250);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not open MainActivity after the activity is gone. The
        // advert's route (adTimerTool) is left to run: it is what the tap asked for.
        if (timerTool != null) {
            timerTool.cancel();
        }
    }

    /**
     * Returns false for this screen, which is the one that sets STATUS_NORMAL in check().
     */
    @Override
    protected boolean isValidateAppStatus() {
        return false;
    }
}
