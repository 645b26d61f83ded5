package com.prinorix.commonlibrary.network;

/**
 * 简单回调
 */
public interface ModelSimpleCall {
    /**
     * isOK is true only for server code "200"; message carries the reply's message or the failure text.
     */
    void onCall(boolean isOK,String message);//回调
}
