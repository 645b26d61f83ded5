/*
 * Declares the server's HTTP endpoints as Retrofit methods, each returning a Call that sends
 * nothing until it is executed or enqueued. The paths have no leading slash, so Retrofit resolves
 * them against the full base URL of the instance that creates the proxy, keeping its /mobile/
 * path. Each reply is parsed into a Dto whose type argument names the result model. The @QueryMap
 * methods send every map entry as a URL query parameter, so even the POST endpoints carry their
 * data in the URL and send no body.
 */
package com.prinorix.commonlibrary.network;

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

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonApi {
    @GET("appCity/searchCity")
    Call<Dto<CitySearchModel>> searchCity(@Query("cityName") String cityName);

    @GET("appCity/getCityHome")
    Call<Dto<CityLocalModel>> getCityHome();

    @GET("appCity/getCityThree")
    Call<Dto<AreaCityModel>> getAreaList();

    @GET("appClassify/getClassListByParentId")
    Call<Dto<ClassModel>> getClassListByParentId(@QueryMap Map<String, String> map);

    @GET("schoolGrade/schoolGradeList")
    Call<Dto<GradeModel>> getGradeListBySchoolId(@QueryMap Map<String, String> map);

    @GET("class/list")
    Call<Dto<GradeClassModel>> getClassListByGradeId(@QueryMap Map<String, String> map);

    @GET("appSchool/getAllSchoolList")
    Call<Dto<SchoolModel>> getAllSchoolList(@QueryMap Map<String, String> map);

    @GET("related/version")
    Call<Dto<AppVersionModel>> getAppVersion(@Query("appType") String appType);

    @POST("interactive/addCollect")
    Call<Dto<Object>> addCollect(@QueryMap Map<String, String> map);

    @POST("interactive/cancelCollect")
    Call<Dto<Object>> cancelCollect(@QueryMap Map<String, String> map);

    @POST("interactive/giveThumpsUp")
    Call<Dto<Object>> thumpsUp(@QueryMap Map<String, String> map);

    @POST("interactive/cancelThumpsUp")
    Call<Dto<Object>> cancelThumpsUp(@QueryMap Map<String, String> map);

    @POST("appNews/addPageView")
    Call<Dto<Object>> addPageView(@QueryMap Map<String, String> map);

    @GET("appAdvert/getAppAdvert")
    Call<Dto<AppAdvertModel>> getAppAdvert(@Query("localType") String localType);
}
