/*
 * Declares the HTTP endpoints the home module calls, as a Retrofit service interface. Retrofit
 * builds the implementation, and each method returns an unsent Call whose reply body is converted
 * into a Dto wrapping the named model. Nothing goes over the network until the caller executes or
 * enqueues that Call. Every parameter travels in the URL query string. This includes the three
 * POST methods, which send their @QueryMap entries as query parameters instead of a request body.
 */
package com.prinorix.module_home.repository;

import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.module_home.model.ChildListModel;
import com.prinorix.module_home.model.ClassAuthModel;
import com.prinorix.module_home.model.HotWordModel;
import com.prinorix.module_home.model.IconMessageModel;
import com.prinorix.module_home.model.InfoIdeologicalModel;
import com.prinorix.module_home.model.NewsModel;
import com.prinorix.module_home.model.VideoListModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeServer {

    /**
     * 获取新闻列表记录分页
     *
     * @param params
     * @return
     */
    @GET("appNews/getInfoNewsListPaging")
    Call<Dto<NewsModel>> getNewsList(@QueryMap Map<String, String> params);

    /**
     * 学校新闻
     *
     * @param params
     * @return
     */
    @GET("appNews/getSchoolNewsListPaging")
    Call<Dto<NewsModel>> getSchoolNewsListPaging(@QueryMap Map<String, String> params);

    /**
     * 获取新闻跳转栏目类型
     *
     * @param params
     * @return
     */
    @GET("appNews/getIconMessageList")
    Call<Dto<IconMessageModel>> getIconMessageList(@QueryMap Map<String, String> params);


    /**
     * 获取视频列表
     *
     * @param params
     * @return
     */
    @GET("appNews/getVideoList")
    Call<Dto<VideoListModel>> getVideoList(@QueryMap Map<String, String> params);

    /**
     * 获取所有用户的栏目列表
     *
     * @return
     */
    @GET("appClassify/getHomeClassList")
    Call<Dto<ClassModel>> getHomeClassList();

    /**
     * 获取用户自己栏目
     *
     * @return
     */
    @GET("appClassify/getAuthClassList")
    Call<Dto<ClassAuthModel>> getAuthClassList();

    /**
     * 保存用户的栏目
     *
     * @param params
     * @return
     */
    @POST("appClassify/saveUserClass")
    Call<Dto<Object>> saveUserClass(@QueryMap Map<String, String> params);

    /**
     * 获取孩子列表
     *
     * @param flag
     * @return
     */
    @GET("appUserInfo/getStudentList")
    Call<Dto<ChildListModel>> getChildList(@Query("flag") String flag);


    /**
     * 获取搜索热词
     *
     * @param topN
     * @return
     */
    @GET("appSearch/hotWord")
    Call<Dto<HotWordModel>> getHotWord(@Query("topN") String topN);

    /**
     * 添加关注
     *
     * @param params
     * @return
     */
    @POST("interactive/addFocus")
    Call<Dto<Object>> addFocus(@QueryMap Map<String, String> params);

    /**
     * 取消关注
     * @param params
     * @return
     */
    @POST("interactive/cancelFocus")
    Call<Dto<Object>> cancelFocus(@QueryMap Map<String,String> params);

    /**
     * 获取思想政治详情
     * @param id
     * @return
     */
    @GET("ideologicalPolitical/getInfo")
    Call<Dto<InfoIdeologicalModel>> getInfoIdeological(@Query("id")String id);

    /**
     * 音视频信息
     * @param params
     * @return
     */
    @GET("appAVClassify/getCollectionInfo")
    Call<Dto<InfoIdeologicalModel>> getMediaInfo(@QueryMap Map<String,String> params);
}
