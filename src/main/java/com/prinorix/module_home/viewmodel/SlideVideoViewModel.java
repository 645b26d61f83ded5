/*
 * Fetches one page of videos for the slide player and posts the reply to videoData. On a network
 * failure it posts a Dto with code "-1" and an empty message, so observers tell failure from
 * success by the code.
 */
package com.prinorix.module_home.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.module_home.model.VideoListModel;
import com.prinorix.module_home.repository.HomeRepository;

import java.util.Map;

public class SlideVideoViewModel extends ViewModel {
    public MutableLiveData<Dto<VideoListModel>> videoData = new MediatorLiveData<>();

    /**
     * The query map goes to the request unchanged.
     */
    public void getVideoList(Map<String,String> map) {
        HomeRepository.getVideoList(map, new ModelCall<Dto<VideoListModel>>() {
            @Override
            public void onOk(Dto<VideoListModel> data) {
                videoData.setValue(data);
            }

            @Override
            public void onError(int code, String msg) {
                Dto<VideoListModel> data = new Dto<>();
                data.code = "-1";
                // The message is left empty, so observers have no error text to show; result stays
                // null.
                data.message = "";
                videoData.setValue(data);
            }
        });
    }
}
