/*
 * Builds and caches the Retrofit clients that reach the mobile API: one parses JSON with Gson and
 * one returns raw scalar bodies. Both clients run the same pipeline. HeadInterceptor first stamps
 * the session and device headers, then a BODY-level logger writes each exchange to Logcat through
 * getAllLog under the tag xy_rm. server() lets a system property replace the scheme and host of a
 * URL, and OKHttpTool uses it for uploads too.
 */
package com.prinorix.commonlibrary.network;

import android.util.Log;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.tools.DeviceUtil;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求
 */
public class NetWork {

    /**
     * Holds the two lazily built Retrofit objects. It is created when the class loads, so the
     * getters never see a null holder.
     */
    private static NetWork instance = new NetWork();

    /**
     * 运行时log
     * @param tag
     * @param msg
     */
    public static void getAllLog(String tag, String msg) {

        // Each Logcat piece holds at most 2001 minus the tag length characters. With the tag xy_rm
        // (5 chars), a 5000-char body logs as pieces of 1996, 1996 and 1008 chars.
        int max_str_length = 2001 - tag.length();
        //超出单条长度时分段输出
        while (msg.length() > max_str_length) {
            Log.i(tag, msg.substring(0, max_str_length));
            // The printed prefix is dropped and the loop continues on the rest. An empty msg skips
            // the loop and still logs one empty line.
            msg = msg.substring(max_str_length);
        }

        //剩余部分
        Log.i(tag, msg);

    }
    private Retrofit retrofit;
    private Retrofit retrofitStr;
    /**
     * Added to both clients. It reads Account and DeviceUtil on each request, so a token or user
     * id set after the client was built is still sent.
     */
    public static final class HeadInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // addHeader appends rather than replaces, so a same-named header already on the
            // request is kept alongside these.
            builder.addHeader("Content-Type","application/json");
            builder.addHeader("token", Account.token);
            builder.addHeader("userId", Account.user_id);
            builder.addHeader("phoneUniqueCode",DeviceUtil.getDeviceId(MyFactory.app()));
            builder.addHeader("phoneType","1");
            builder.addHeader("phoneName",DeviceUtil.getPhoneBrand()+" "+DeviceUtil.getPhoneModel());
            builder.addHeader("appVersion", DeviceUtil.getVersionName(MyFactory.app()));
            return chain.proceed(builder.build());
        }
    }
    /**
     * The setting campusmedia.server (a Java system property) points the app at another server:
     * it takes the place of the scheme and host of url. Unset, url stays as it is.
     */
    public static String server(String url) {
        String server = System.getProperty("campusmedia.server");
        // The property value is used as a replaceFirst replacement string, so $ and backslash in
        // it act as group references and escapes. It should hold the scheme, host and optional
        // port with no trailing slash, because the /mobile/ path is appended unchanged. An empty
        // value counts as unset.
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * json h解析的实体来源
     */
    public static Retrofit getRetrofit() {
        // The client is built on the first call and then cached. The system property is read only
        // at that point, so setting it later does not change this client.
        if (instance.retrofit != null)
            return instance.retrofit;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> getAllLog("xy_rm", message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // BODY level logs full headers and bodies. Only the token value is masked; userId and the
        // device headers still appear in the log.
        interceptor.redactHeader("token");
        // Interceptors run in the order they are added, so the logger sees the headers
        // HeadInterceptor has just set.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeadInterceptor())//添加头网络拦截
                .addInterceptor(interceptor)//添加日志拦截
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(40,TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder();
        instance.retrofit = builder.baseUrl(server("https://api.newsapp.example/mobile/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return instance.retrofit;
    }
    /**
     * string 解析
     */
    public static Retrofit getRetrofitString() {
        if (instance.retrofitStr != null)
            return instance.retrofitStr;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> getAllLog("xy_rm", message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("token");
        // Same pipeline as getRetrofit, but with shorter timeouts: 10 s to connect and 20 s to
        // read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeadInterceptor())//添加头网络拦截
                .addInterceptor(interceptor)//添加日志拦截
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // The scalars converter handles only String, primitives and their boxed types, so services
        // made from this instance must use those as body types, not Dto.
        instance.retrofitStr = builder.baseUrl(server("https://api.newsapp.example/mobile/"))
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        return instance.retrofitStr;
    }
}
