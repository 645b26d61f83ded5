/*
 * Loads the home page's news and unread icon messages and hands observers only the unwrapped
 * result. Code "200" posts the result; any other code, or a network failure, posts null, so null
 * means nothing to show. getNewsList and getSchoolNewsList both write newsList, so when both run,
 * the last reply to arrive is the value observers see.
 */
package com.prinorix.module_home.viewmodel;

import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.module_home.model.IconMessageModel;
import com.prinorix.module_home.model.NewsModel;
import com.prinorix.module_home.repository.HomeRepository;

import java.util.Map;

/**
 * 4个图标、通知
 */
public class HomeNativeInfoViewModel extends ViewModel {
    /**
     * Shared by getNewsList and getSchoolNewsList.
     */
    public MutableLiveData<NewsModel> newsList = new MediatorLiveData<>();
    public MutableLiveData<IconMessageModel> unReadList = new MediatorLiveData<>();
    //新闻列表--部分
    public void getNewsList(Map<String,String> map){
        HomeRepository.getNewsList(map, new ModelCall<Dto<NewsModel>>() {
            @Override
            public void onOk(Dto<NewsModel> data) {
                if (data.code.equals("200")){
                    newsList.setValue(data.result);
                }else {
                    newsList.setValue(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                newsList.setValue(null);
            }
        });
    }

    //信息
    public void getIconMessageList(Map<String,String> map){
        Log.e("---------------","-----------");
        // The tag is the class's simple name followed by 47, e.g. "HomeNativeInfoViewModel47", and
        // the message is the request map.
        Log.e(this.getClass().getSimpleName() + 47, map.toString());
        HomeRepository.getIconMessageList(map, new ModelCall<Dto<IconMessageModel>>() {
            @Override
            public void onOk(Dto<IconMessageModel> data) {
                if (data.code.equals("200")){
                    unReadList.setValue(data.result);
                }else {
                    unReadList.setValue(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                unReadList.setValue(null);
            }
        });
    }

    //通知、活动
    public void getSchoolNewsList(Map<String,String> map){
        // Same code check and null-on-failure rule as getNewsList, but through the paged school
        // news request.
        HomeRepository.getSchoolNewsListPaging(map, new ModelCall<Dto<NewsModel>>() {
            @Override
            public void onOk(Dto<NewsModel> data) {
                if (data.code.equals("200")){
                    newsList.setValue(data.result);
                }else {
                    newsList.setValue(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                newsList.setValue(null);
            }
        });
    }

}
