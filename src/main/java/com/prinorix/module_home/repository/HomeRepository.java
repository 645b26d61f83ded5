/*
 * Wraps the home module's HTTP calls: each method creates a HomeServer proxy from the shared
 * Retrofit instance, enqueues one request and turns the reply into a callback. For ModelCall
 * methods, an HTTP success with a body is passed whole to onOk, and every one except saveClass
 * first hands the body code to Account.checkCode. An HTTP error goes to onError with the status
 * and reason phrase, and a transport failure goes to onError with -1 and a fixed network-error
 * message. The focus methods instead report a boolean that is true only when the body code is
 * "200".
 */
package com.prinorix.module_home.repository;

import android.util.Log;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.network.ModelSimpleCall;
import com.prinorix.commonlibrary.network.NetWork;
import com.prinorix.module_home.model.ChildListModel;
import com.prinorix.module_home.model.ClassAuthModel;
import com.prinorix.module_home.model.HotWordModel;
import com.prinorix.module_home.model.IconMessageModel;
import com.prinorix.module_home.model.InfoIdeologicalModel;
import com.prinorix.module_home.model.NewsModel;
import com.prinorix.module_home.model.VideoListModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state; every method builds its own proxy and callback.
 */
public class HomeRepository {

    /**
     * 获取子列表
     */
    public static void getChildList(String flag, final ModelCall<Dto<ChildListModel>> model){
        // A null callback skips the request entirely, so nothing is sent when no one would receive
        // the result.
        if(model==null){
            return;
        }
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);
        api.getChildList(flag).enqueue(new Callback<Dto<ChildListModel>>() {
            @Override
            public void onResponse(Call<Dto<ChildListModel>> call, Response<Dto<ChildListModel>> response) {
                // A 2xx status with no parsed body is still treated as an error, so onOk never
                // receives null.
                if(response.isSuccessful() && response.body()!=null){
                    // The code string is parsed as an int before checkCode sees it. onOk still
                    // gets the body whatever that code is, so callers must read Dto.code to tell a
                    // server-side rejection from success.
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    // Here the code is the HTTP status (for example 500) and the message is the
                    // HTTP reason phrase, not the server's Dto message.
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<ChildListModel>> call, Throwable t) {
                // Raised for failures with no HTTP reply, such as a lost connection; -1 keeps them
                // apart from real HTTP status codes.
                model.onError(-1,"网络异常");
            }
        });
    }

    /**
     * Same null guard and reply handling as getChildList, but with no request parameters.
     */
    public static void getHomeClassList(final ModelCall<Dto<ClassModel>> model){
        if(model==null){
            return;
        }
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);
        api.getHomeClassList().enqueue(new Callback<Dto<ClassModel>>() {
            @Override
            public void onResponse(Call<Dto<ClassModel>> call, Response<Dto<ClassModel>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<ClassModel>> call, Throwable t) {
                model.onError(-1,"网络异常");
            }
        });
    }

    /**
     * Same flow as getHomeClassList, returning a ClassAuthModel split into classList and
     * nonClassList.
     */
    public static void getAuthClassList(final ModelCall<Dto<ClassAuthModel>> model){
        if(model==null){
            return;
        }
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);
        api.getAuthClassList().enqueue(new Callback<Dto<ClassAuthModel>>() {
            @Override
            public void onResponse(Call<Dto<ClassAuthModel>> call, Response<Dto<ClassAuthModel>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<ClassAuthModel>> call, Throwable t) {
                model.onError(-1,"网络异常");
            }
        });
    }

    /**
     * Sends params to saveUserClass. Unlike the getters, the body code does not go through
     * Account.checkCode, so onOk receives the raw Dto<Object> for the caller to judge.
     */
    public static void saveClass(Map<String,String> params,final ModelCall<Dto<Object>> model){
        if(model==null){
            return;
        }
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);
        api.saveUserClass(params).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    model.onOk(response.body());
                } else {
                    model.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                model.onError(-1, "网络异常");
            }
        });
    }

    /**
     * From here on there is no null guard: model must be non-null, because every reply path calls
     * it.
     */
    public static void getNewsList(Map<String,String> params,final ModelCall<Dto<NewsModel>> model){
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);

        api.getNewsList(params).enqueue(new Callback<Dto<NewsModel>>() {
            @Override
            public void onResponse(Call<Dto<NewsModel>> call, Response<Dto<NewsModel>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<NewsModel>> call, Throwable t) {
                model.onError(-1,"网络异常");
            }
        });
    }

    /**
     * Reply handling matches getNewsList; the body carries an IconMessageModel map with a long
     * value per key.
     */
    public static void getIconMessageList(Map<String,String> params,final ModelCall<Dto<IconMessageModel>> model){
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);

        api.getIconMessageList(params).enqueue(new Callback<Dto<IconMessageModel>>() {
            @Override
            public void onResponse(Call<Dto<IconMessageModel>> call, Response<Dto<IconMessageModel>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<IconMessageModel>> call, Throwable t) {
                model.onError(-1,"网络异常");
            }
        });
    }

    /**
     * 获取资讯列表-分页
     */
    public static void getSchoolNewsListPaging(Map<String,String> params,final ModelCall<Dto<NewsModel>> model){
        // Same NewsModel shape and reply handling as getNewsList, sent to the paged endpoint with
        // the caller's params.
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);

        api.getSchoolNewsListPaging(params).enqueue(new Callback<Dto<NewsModel>>() {
            @Override
            public void onResponse(Call<Dto<NewsModel>> call, Response<Dto<NewsModel>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<NewsModel>> call, Throwable t) {
                model.onError(-1,"网络异常");
            }
        });
    }

    /**
     * Reports through ModelSimpleCall: success requires HTTP success, a body and a body code of
     * exactly "200", and the body's message is passed along either way.
     */
    public static void addFocus(Map<String,String> params,final ModelSimpleCall model){
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);

        api.addFocus(params).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    model.onCall(response.body().code.equals("200"),response.body().message);
                }else{
                    // An HTTP error yields false with the reason phrase, because no body is read
                    // on this path.
                    model.onCall(false,response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                model.onCall(false,"网络异常");
            }
        });
    }

    public static void cancelFocus(Map<String,String> params,final ModelSimpleCall model){
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);

        api.cancelFocus(params).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    // The code also goes through Account.checkCode before the "200" test decides
                    // the boolean.
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onCall(response.body().code.equals("200"),response.body().message);
                }else{
                    model.onCall(false,response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                model.onCall(false,"网络异常");
            }
        });
    }

    /**
     * Same ModelCall flow as getNewsList, returning a VideoListModel whose VideoModel items match
     * what TalkVideoFragment.newInstance takes.
     */
    public static void getVideoList(Map<String,String> params,final ModelCall<Dto<VideoListModel>> model){
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);
        api.getVideoList(params).enqueue(new Callback<Dto<VideoListModel>>() {
            @Override
            public void onResponse(Call<Dto<VideoListModel>> call, Response<Dto<VideoListModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                } else {
                    model.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<VideoListModel>> call, Throwable t) {
                model.onError(-1, "网络异常");
            }
        });

    }

    /**
     * Takes a single contentId rather than a params map; the result is an InfoIdeologicalModel.
     */
    public static void getInfoIdeological(String contentId,final ModelCall<Dto<InfoIdeologicalModel>> model){
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);

        api.getInfoIdeological(contentId).enqueue(new Callback<Dto<InfoIdeologicalModel>>() {
            @Override
            public void onResponse(Call<Dto<InfoIdeologicalModel>> call, Response<Dto<InfoIdeologicalModel>> response) {
                if(response.isSuccessful() && response.body()!=null){
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<InfoIdeologicalModel>> call, Throwable t) {
                model.onError(-1,"网络异常");
            }
        });
    }

    /**
     * 获取媒体数据
     */
    public static void getMediaInfo(Map<String,String> params,final ModelCall<Dto<InfoIdeologicalModel>> model){
        // Returns the same InfoIdeologicalModel shape as getInfoIdeological, but built from a
        // params map.
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);

        api.getMediaInfo(params).enqueue(new Callback<Dto<InfoIdeologicalModel>>() {
            @Override
            public void onResponse(Call<Dto<InfoIdeologicalModel>> call, Response<Dto<InfoIdeologicalModel>> response) {
                // Any non-null body is logged at debug level before the success check, so error
                // replies that carry a body are logged too.
                if(response.body()!=null){
                    Log.d(getClass().getSimpleName()+257,response.body().toString());
                }
                if(response.isSuccessful() && response.body()!=null){
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                }else{
                    model.onError(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<InfoIdeologicalModel>> call, Throwable t) {
                model.onError(-1,"网络异常");
            }
        });
    }


    /**
     * Fetches up to topN hot words.
     */
    public static void getHotWord(String topN,final ModelCall<Dto<HotWordModel>> model){
        // topN is sent as a string exactly as given; reply handling is the same as in
        // getVideoList.
        HomeServer api = NetWork.getRetrofit().create(HomeServer.class);
        api.getHotWord(topN).enqueue(new Callback<Dto<HotWordModel>>() {
            @Override
            public void onResponse(Call<Dto<HotWordModel>> call, Response<Dto<HotWordModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Account.checkCode(Integer.parseInt(response.body().code));
                    model.onOk(response.body());
                } else {
                    model.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Dto<HotWordModel>> call, Throwable t) {
                model.onError(-1, "网络异常");
            }
        });
    }

}
