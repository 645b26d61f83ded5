/*
 * Loads two parts of the home screen, the child notice list and the class timetable, each into its
 * own LiveData. Both turn a network failure into a Dto with code "-1", the error message, and an
 * empty model as result.
 */
package com.prinorix.module_home.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.module_home.model.ChildListModel;
import com.prinorix.module_home.repository.HomeRepository;

public class FrgHomeViewModel extends ViewModel {
    public MutableLiveData<Dto<ChildListModel>> childList = new MediatorLiveData<>();
    public MutableLiveData<Dto<ClassModel>> classModel = new MediatorLiveData<>();

    //child--通知接口
    public void getChildList(String flag){
        HomeRepository.getChildList(flag, new ModelCall<Dto<ChildListModel>>() {
            @Override
            public void onOk(Dto<ChildListModel> data) {
                childList.setValue(data);
            }

            @Override
            public void onError(int code, String msg) {
                Dto<ChildListModel> dto = new Dto<>();
                dto.code = "-1";
                dto.message = msg;
                // An empty model instead of null lets observers read result without a null check
                // even when the request failed.
                dto.result = new ChildListModel();
                childList.setValue(dto);
            }
        });
    }

    //课表
    public void getClassList(){
        HomeRepository.getHomeClassList(new ModelCall<Dto<ClassModel>>() {
            @Override
            public void onOk(Dto<ClassModel> data) {
                classModel.setValue(data);
            }

            @Override
            public void onError(int code, String msg) {
                Dto<ClassModel> dto = new Dto<>();
                dto.code = "-1";
                dto.message = msg;
                // Same rule as for the child list: on failure result is an empty model, never
                // null.
                dto.result = new ClassModel();
                classModel.setValue(dto);
            }
        });
    }
}
