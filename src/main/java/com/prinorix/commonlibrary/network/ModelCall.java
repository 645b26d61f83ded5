/*
 * Receives one outcome per request, either the parsed model or an error code.
 */
package com.prinorix.commonlibrary.network;

/**
 * 接口回调
 */
public interface ModelCall<T> {
    void onOk(T model);//成功
    void onError(int code,String error);//错误
}
