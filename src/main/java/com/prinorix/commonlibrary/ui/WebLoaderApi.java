package com.prinorix.commonlibrary.ui;

import android.webkit.JavascriptInterface;

import wendu.dsbridge.CompletionHandler;

/**
 *  网页交互类
 */
public class WebLoaderApi {

    /**
     * 正常调用
     */
    @JavascriptInterface
    public void callApp(Object msg, CompletionHandler<Object> handler) {
    }
}
