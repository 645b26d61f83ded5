/*
 * Configures a DWebView and routes its events to a MyOnWebCall. Page finish and title go to the
 * callback, and a file chooser request goes to onFile. JavaScript messages arrive through a
 * WebLoaderApi object. Asynchronous messages go to H5ActionTool on the UI thread and reach
 * onAction only when it answers neither ok nor error. Synchronous messages return H5ActionTool's
 * answer directly.
 */
package com.prinorix.commonlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinorix.commonlibrary.msgbus.H5ActionTool;
import com.prinorix.commonlibrary.ui.WebLoaderApi;

import org.json.JSONException;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 网页配置：设置、页面回调、选择文件，以及网页消息（先交 H5ActionTool，未处理完的交给 MyOnWebCall.onAction）
 */
public class WebViewTool {

    /**
     * The file chooser's request code; the hosting activity reads the picked file in
     * onActivityResult under it.
     */
    public static final int REQUEST_FILE = 17;

    private final Activity activity;

    public WebViewTool(Activity activity) {
        this.activity = activity;
    }

    public void initNewsWeb(Context context, DWebView webView, MyOnWebCall call) {
        call.activity = activity;
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE loads every resource from the network on each visit, so page changes show
        // at once at the cost of reloading.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                call.onLoadFinished();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                call.onTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                call.onFile(filePathCallback);
                // Returning true tells the WebView the app handles the request and will answer
                // through filePathCallback.
                return true;
            }
        });

        WebLoaderApi api = new WebLoaderApi() {
            @Override
            @JavascriptInterface
            public void callApp(Object msg, CompletionHandler<Object> handler) {
                // Page messages arrive off the main thread; the actions open screens and dialogs.
                activity.runOnUiThread(() -> {
                    // The handler goes along so H5ActionTool can answer the page itself; the
                    // returned string only decides whether onAction also runs.
                    String result = H5ActionTool.H5(String.valueOf(msg), handler);
                    // "ok" and "error" mean H5ActionTool finished the message; any other answer
                    // names an action that the page's own screen handles.
                    if (!"ok".equals(result) && !"error".equals(result)) {
                        call.onAction(msg, handler);
                    }
                });
            }

            @JavascriptInterface
            public Object callApp(Object msg) throws JSONException {
                return H5ActionTool.H5(String.valueOf(msg));
            }
        };
        // Registering the same object with no namespace and under android and callApp lets pages
        // reach callApp by its bare name or under either namespace.
        webView.addJavascriptObject(api, null);
        webView.addJavascriptObject(api, "android");
        webView.addJavascriptObject(api, "callApp");
    }

    /**
     * 网页回调，按需重写
     */
    public static class MyOnWebCall {
        /**
         * Set by initNewsWeb; onFile needs it to start the chooser, so a callback never passed
         * through initNewsWeb has no activity.
         */
        private Activity activity;

        public void onLoadFinished() {
        }

        public void onTitle(String title) {
        }

        public void onAction(Object msg, CompletionHandler<Object> handler) {
        }

        /**
         * 网页选择文件：打开系统文件选择，结果以 REQUEST_FILE 回到 activity
         */
        public void onFile(ValueCallback<Uri[]> filePathCallback) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
        }
    }
}
