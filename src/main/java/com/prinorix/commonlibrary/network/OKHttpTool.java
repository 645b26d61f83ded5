/*
 * Uploads a stream as a multipart form field to the file server and reports byte progress while
 * OkHttp writes it. createProgressRequestBody wraps the InputStream in a RequestBody whose writeTo
 * copies the stream in reads of up to 2048 bytes, calling OnUploadProgress after each read.
 * sentFile puts that body in a part named file, adds the token header and enqueues the POST on a
 * freshly built client. The outcome arrives through the OkHttp Callback on a background thread.
 */
package com.prinorix.commonlibrary.network;

import android.content.Context;

import com.prinorix.commonlibrary.common.Account;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

/**
 * okhttp3 工具
 */
public class OKHttpTool {
    /**
     * 封装请求体
     * @param contentType   类型
     * @param in            文件流
     * @return  解析去的文件体
     */
    public static RequestBody createProgressRequestBody(final MediaType contentType, final InputStream in, OnUploadProgress progressCallBack){
        // The body reads straight from in and never closes it, so the caller owns the stream. The
        // body can be written only once, because the first write consumes the stream.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() throws IOException {
                // available() gives the bytes readable without blocking, which matches the
                // remaining size only for some stream types. writeTo reads it as total before
                // consuming any bytes.
                return in.available();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Buffer buf = new Buffer();
                long total = contentLength();
                long current = 0;
                long temp;
                // Each pass reads up to 2048 bytes into buf, and write(buf, temp) drains exactly
                // that count. With full reads, a 5000-byte stream reports (2048, 5000), (4096,
                // 5000) and then (5000, 5000).
                while ((temp = Okio.source(in).read(buf, 2048)) != -1) {
                    sink.write(buf, temp);
                    current += temp;
                    if (progressCallBack != null) {
                        // Runs on the thread OkHttp writes from, not the main thread, so UI
                        // updates must be posted.
                        progressCallBack.onProgress(current,total);
                    }
                }
            }
        };
    }

    /**
     * 提交文件
     * @param context   上下文
     * @param fileName  文件名
     * @param contentType   文件类型
     * @param in    文件流
     * @param callback  回调
     */
    public static void sentFile(Context context, String fileName, MediaType contentType,
                                InputStream in, Callback callback){
        // Passes a null progress listener, which writeTo skips.
        sentFile(context, fileName, contentType, in,null, callback);
    }

    /**
     * 提交文件
     * @param context   上下文
     * @param fileName  文件名
     * @param contentType   文件类型
     * @param in    文件流
     * @param callback  回调
     */
    public static void sentFile(Context context, String fileName, MediaType contentType,
                                InputStream in, OnUploadProgress progressCallBack, Callback callback){
        // getExternalCacheDir() returns null when shared storage is unavailable, and the cache
        // below needs a non-null directory.
        File sdcache = context.getExternalCacheDir();
        // 100 * 1024 * 1024 gives a 104,857,600-byte HTTP cache. A new client and Cache are made
        // for each upload.
        int cacheSize = 100 * 1024 * 1024;
        int timeOut = 60;
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize))
                .build();

        RequestBody fileBody = createProgressRequestBody(contentType, in, progressCallBack);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();

        // Only the token is added here; this client does not use NetWork.HeadInterceptor, so
        // userId and the device headers are not sent.
        Request request = new Request.Builder()
                .addHeader("token", Account.token)
                .url(NetWork.server("https://files.newsapp.example/api/file/upload"))
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    public interface OnUploadProgress{
        /**
         * current is the running total of bytes written; total is the available() value taken when
         * writing began.
         */
        void onProgress(long current, long total);
    }
}
