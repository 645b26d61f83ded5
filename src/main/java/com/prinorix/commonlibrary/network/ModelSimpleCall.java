package com.prinorix.commonlibrary.network;

/**
 * 简单回调
 */
public interface ModelSimpleCall {
    /**
     * isOK is true only for server code "200"; se carries the message.
     */
    void onCall(boolean isOK,String se);//回调
}
