/*
 * Wraps each CommonApi endpoint in a static method. Each method creates the API proxy from
 * NetWork.getRetrofit(), enqueues the call and turns the reply into a single callback. The lookup
 * methods, searchCity through getSchoolList, hand dto.result to onOk only when the code is "200".
 * Otherwise they pass onError the parsed server code, the HTTP status, or -1 for a transport
 * failure. The collect, like and page-view methods reduce the outcome to a flag and a message for
 * ModelSimpleCall. getAppVersion and getAppAdvert pass the whole Dto on. Retrofit on Android
 * delivers these callbacks on the main thread by default, as no other executor is set.
 */
package com.prinorix.commonlibrary.repository;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.model.AppAdvertModel;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.model.AreaCityModel;
import com.prinorix.commonlibrary.model.CityLocalModel;
import com.prinorix.commonlibrary.model.CitySearchModel;
import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.model.GradeClassModel;
import com.prinorix.commonlibrary.model.GradeModel;
import com.prinorix.commonlibrary.model.SchoolModel;
import com.prinorix.commonlibrary.network.CommonApi;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.network.ModelSimpleCall;
import com.prinorix.commonlibrary.network.NetWork;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonRepository {
    /**
     * A null callback returns before any request is built, so nothing reaches the server. cityName
     * is sent as the cityName query parameter.
     */
    public static void searchCity(String cityName,ModelCall<CitySearchModel> simpleCall){
        if (simpleCall == null)
            return;
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.searchCity(cityName).enqueue(new Callback<Dto<CitySearchModel>>() {
            @Override
            public void onResponse(Call<Dto<CitySearchModel>> call, Response<Dto<CitySearchModel>> response) {
                // Retrofit leaves body() null for a non-2xx reply, so HTTP errors take the else
                // branch. For example, a 404 gives onError(404, reason phrase).
                if (response.isSuccessful() && response.body() != null){
                    Dto<CitySearchModel> dto = response.body();
                    // The code is compared as text and must be numeric text, because the error
                    // branch passes it through Integer.parseInt. A body with code "401" and
                    // message "x" gives onError(401, "x").
                    if ("200".equals(dto.code))
                        simpleCall.onOk(dto.result);
                    else
                        simpleCall.onError(Integer.parseInt(dto.code),dto.message);
                }else
                    simpleCall.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<CitySearchModel>> call, Throwable t) {
                // Connection errors, timeouts and Gson parse errors all end here with -1. The
                // throwable's message may be null.
                simpleCall.onError(-1,t.getMessage());
            }
        });
    }

    /**
     * 获取定位城市
     * @param simpleCall 回调
     */
    public static void getLocalCity(ModelCall<CityLocalModel> simpleCall){
        // Asks for the home city with no parameters; success and error routing match searchCity.
        if (simpleCall == null)
            return;
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.getCityHome().enqueue(new Callback<Dto<CityLocalModel>>() {
            @Override
            public void onResponse(Call<Dto<CityLocalModel>> call, Response<Dto<CityLocalModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    Dto<CityLocalModel> dto = response.body();
                    if ("200".equals(dto.code))
                        simpleCall.onOk(dto.result);
                    else
                        simpleCall.onError(Integer.parseInt(dto.code),dto.message);
                }else
                    simpleCall.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<CityLocalModel>> call, Throwable t) {
                simpleCall.onError(-1,t.getMessage());
            }
        });
    }

    /**
     * 获取地区列表
     * @param areaCallBack  回调
     */
    public static void getAreaCity(ModelCall<AreaCityModel> areaCallBack){
        if (areaCallBack == null)
            return;
        // Returns the three-level area list from getCityThree; the routing of results and codes is
        // the same as above.
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.getAreaList().enqueue(new Callback<Dto<AreaCityModel>>() {
            @Override
            public void onResponse(Call<Dto<AreaCityModel>> call, Response<Dto<AreaCityModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    Dto<AreaCityModel> dto = response.body();
                    if ("200".equals(dto.code))
                        areaCallBack.onOk(dto.result);
                    else
                        areaCallBack.onError(Integer.parseInt(dto.code),dto.message);
                }else
                    areaCallBack.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<AreaCityModel>> call, Throwable t) {
                // Unlike the other lookups, the failure is also logged through MyFactory.logE,
                // after the caller's onError has run.
                areaCallBack.onError(-1,t.getMessage());
                MyFactory.logE(t.toString());
            }
        });
    }

    /**
     * 获取分类
     * @param map   参数
     * @param classCall 回调
     */
    public static void getClassListByParentId(Map<String,String> map,ModelCall<ClassModel> classCall){
        if (classCall == null)
            return;
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        // The map is forwarded unchanged, so its keys alone decide the query parameters the server
        // receives.
        api.getClassListByParentId(map).enqueue(new Callback<Dto<ClassModel>>() {
            @Override
            public void onResponse(Call<Dto<ClassModel>> call, Response<Dto<ClassModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    Dto<ClassModel> dto = response.body();
                   if ("200".equals(dto.code))
                       classCall.onOk(dto.result);
                   else
                       classCall.onError(Integer.parseInt(dto.code),dto.message);
                }else
                    classCall.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<ClassModel>> call, Throwable t) {
                classCall.onError(-1,t.getMessage());
            }
        });
    }

    /**
     * Fetches grades for the school given in map. A null callback skips the request, and codes
     * route as in searchCity.
     */
    public static void getGradeListBySchoolId(Map<String,String> map,ModelCall<GradeModel> simpleCall){
        if (simpleCall == null)
            return;
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.getGradeListBySchoolId(map).enqueue(new Callback<Dto<GradeModel>>() {
            @Override
            public void onResponse(Call<Dto<GradeModel>> call, Response<Dto<GradeModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    Dto<GradeModel> dto = response.body();
                    if ("200".equals(dto.code))
                        simpleCall.onOk(dto.result);
                    else
                        simpleCall.onError(Integer.parseInt(dto.code),dto.message);
                }else
                    simpleCall.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<GradeModel>> call, Throwable t) {
                simpleCall.onError(-1,t.getMessage());
            }
        });
    }

    /**
     * Fetches classes for the grade given in map, with the same null check and code routing as the
     * other lookups.
     */
    public static void getClassListByGradeId(Map<String,String> map,ModelCall<GradeClassModel> simpleCall){
        if (simpleCall == null)
            return;
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.getClassListByGradeId(map).enqueue(new Callback<Dto<GradeClassModel>>() {
            @Override
            public void onResponse(Call<Dto<GradeClassModel>> call, Response<Dto<GradeClassModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    Dto<GradeClassModel> dto = response.body();
                    if ("200".equals(dto.code))
                        simpleCall.onOk(dto.result);
                    else
                        simpleCall.onError(Integer.parseInt(dto.code),dto.message);
                }else
                    simpleCall.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<GradeClassModel>> call, Throwable t) {
                simpleCall.onError(-1,t.getMessage());
            }
        });
    }

    /**
     * 获取学校列表
     * @param map   参数
     * @param classCall 回调
     */
    public static void getSchoolList(Map<String,String> map,ModelCall<SchoolModel> classCall){
        if (classCall == null)
            return;
        // Lists schools for the filters in map. A non-"200" code must still be numeric text for
        // the parseInt in the error branch.
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.getAllSchoolList(map).enqueue(new Callback<Dto<SchoolModel>>() {
            @Override
            public void onResponse(Call<Dto<SchoolModel>> call, Response<Dto<SchoolModel>> response) {
                if (response.isSuccessful() && response.body() != null){
                    Dto<SchoolModel> dto = response.body();
                    if ("200".equals(dto.code))
                        classCall.onOk(dto.result);
                    else
                        classCall.onError(Integer.parseInt(dto.code),dto.message);
                }else
                    classCall.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<SchoolModel>> call, Throwable t) {
                classCall.onError(-1,t.getMessage());
            }
        });
    }

    /**
     * 添加收藏
     * @param map   参数
     */
    public static void addCollect(Map<String,String> map,ModelSimpleCall simpleCall){
        // No null check comes before enqueueing, so the collect request is sent even without a
        // callback. The null check sits inside each callback.
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.addCollect(map).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if (simpleCall == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // Account.checkCode sees every parsed code, including 200, before the caller
                    // is told. A non-numeric code would make parseInt throw here before onCall.
                    Account.checkCode(Integer.parseInt(response.body().code));
                    // Only code "200" counts as success. For example, code "200" with message "ok"
                    // gives onCall(true, "ok"), and code "500" gives onCall(false, the body's
                    // message).
                    simpleCall.onCall(response.body().code.equals("200"),response.body().message);
                } else
                    simpleCall.onCall(false,response.message());
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                if (simpleCall == null)
                    return;
                // A transport failure reports a fixed network-error text instead of the
                // throwable's message.
                simpleCall.onCall(false,"网络异常");
            }
        });
    }

    /**
     * 取消收藏
     * @param map   参数
     * @param simpleCall    返回
     */
    public static void cancelCollect(Map<String,String> map,ModelSimpleCall simpleCall){
        // Same flow as addCollect against cancelCollect: the request is sent even with a null
        // callback, and the code is passed to Account.checkCode first.
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.cancelCollect(map).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if (simpleCall == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    Account.checkCode(Integer.parseInt(response.body().code));
                    simpleCall.onCall(response.body().code.equals("200"),response.body().message);
                } else
                    simpleCall.onCall(false,response.message());
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                if (simpleCall == null)
                    return;
                simpleCall.onCall(false,"网络异常");
            }
        });
    }

    /**
     * 点赞
     * @param map   参数
     * @param simpleCall    返回
     */
    public static void thumpsUp(Map<String,String> map,ModelSimpleCall simpleCall){
        // Sends a like with the fields in map. Success means code "200", checked after
        // Account.checkCode has seen the code.
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.thumpsUp(map).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if (simpleCall == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    Account.checkCode(Integer.parseInt(response.body().code));
                    simpleCall.onCall(response.body().code.equals("200"),response.body().message);
                } else
                    simpleCall.onCall(false,response.message());
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                if (simpleCall == null)
                    return;
                simpleCall.onCall(false,"网络异常");
            }
        });
    }

    /**
     * 取消点赞
     * @param map   参数
     * @param simpleCall    返回
     */
    public static void cancelThumpsUp(Map<String,String> map,ModelSimpleCall simpleCall){
        // Removes a like. Like the other toggles, it sends the request regardless of simpleCall,
        // which only gates the reply.
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.cancelThumpsUp(map).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if (simpleCall == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    Account.checkCode(Integer.parseInt(response.body().code));
                    simpleCall.onCall(response.body().code.equals("200"),response.body().message);
                } else
                    simpleCall.onCall(false,response.message());
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                if (simpleCall == null)
                    return;
                simpleCall.onCall(false,"网络异常");
            }
        });
    }

    /**
     * 添加浏览次数
     * @param map   参数
     * @param simpleCall    返回
     */
    public static void addPageView(Map<String,String> map,ModelSimpleCall simpleCall){
        // Records one page view. The request goes out even if simpleCall is null.
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.addPageView(map).enqueue(new Callback<Dto<Object>>() {
            @Override
            public void onResponse(Call<Dto<Object>> call, Response<Dto<Object>> response) {
                if (simpleCall == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // Unlike the collect and like methods, the code is not passed to
                    // Account.checkCode here.
                    simpleCall.onCall(response.body().code.equals("200"),response.body().message);
                } else
                    simpleCall.onCall(false,response.message());
            }

            @Override
            public void onFailure(Call<Dto<Object>> call, Throwable t) {
                if (simpleCall == null)
                    return;
                simpleCall.onCall(false,"网络异常");
            }
        });
    }

    /**
     * 获取App版本
     * @param model 回调
     */
    public static void getAppVersion(ModelCall<Dto<AppVersionModel>> model) {
        // The request is made even when model is null; only the callbacks check it. appType is
        // fixed at "1".
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.getAppVersion("1").enqueue(new Callback<Dto<AppVersionModel>>() {
            @Override
            public void onResponse(Call<Dto<AppVersionModel>> call, Response<Dto<AppVersionModel>> response) {
                if (model == null)
                    return;
                // onOk receives the whole Dto and the server code is not checked here, so the
                // caller must test dto.code. A reply without a body, as every non-2xx one is, ends
                // in onError with the HTTP status.
                if (response.isSuccessful() && response.body() != null)
                    model.onOk(response.body());
                else
                    model.onError(response.code(),response.message());
            }

            @Override
            public void onFailure(Call<Dto<AppVersionModel>> call, Throwable t) {
                if (model == null)
                    return;
                // A transport failure reports -1 with an empty message, and the throwable is not
                // passed on.
                model.onError(-1, "");
            }
        });
    }

    /**
     * 获取启动广告
     * @param model 回调
     */
    public static void getAppAdvert(ModelCall<Dto<AppAdvertModel>> model){
        // A null callback returns before the request, so no advert is fetched.
        if (model == null)
            return;
        CommonApi api = NetWork.getRetrofit().create(CommonApi.class);
        api.getAppAdvert("1").enqueue(new Callback<Dto<AppAdvertModel>>() {
            @Override
            public void onResponse(Call<Dto<AppAdvertModel>> call, Response<Dto<AppAdvertModel>> response) {
                // Only a 2xx reply with a body reaches the callback, and the whole Dto is passed
                // without checking its code. Other replies and transport failures produce no
                // callback at all, so callers must not wait for one.
                if ( response.isSuccessful() &&response.body() != null){
                   model.onOk(response.body());
                }
            }

            @Override
            public void onFailure(Call<Dto<AppAdvertModel>> call, Throwable t) {
            }
        });
    }
}
