/*
 * Loads the course customization data and saves the user's choices, passing each reply to its own
 * LiveData for the screen to observe. A network failure is replaced by a Dto with code "-1" and a
 * network-error message, so observers get a value in both cases and can branch on the code.
 */
package com.prinorix.module_home.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.module_home.model.ClassAuthModel;
import com.prinorix.module_home.repository.HomeRepository;

import java.util.Map;

//课程定制
public class AuthorClassCustomViewModel extends ViewModel {
    public MutableLiveData<Dto<ClassAuthModel>> classInfo = new MediatorLiveData<>();
    public MutableLiveData<Dto<Object>> save = new MediatorLiveData<>();

    public void getClassInfo() {
        HomeRepository.getAuthClassList(new ModelCall<Dto<ClassAuthModel>>() {
            @Override
            public void onOk(Dto<ClassAuthModel> data) {
                classInfo.setValue(data);
            }

            @Override
            public void onError(int code, String msg) {
                // The made-up error reply leaves result null, so observers must check the code
                // before reading it.
                Dto<ClassAuthModel> data = new Dto<>();
                data.code="-1";
                data.message="网络错误";
                classInfo.setValue(data);
            }
        });
    }

    /**
     * The map goes to the save request unchanged, so the caller builds every field it needs.
     */
    public void save(Map<String,String> map) {
        HomeRepository.saveClass(map, new ModelCall<Dto<Object>>() {
            @Override
            public void onOk(Dto<Object> data) {
                save.setValue(data);
            }

            @Override
            public void onError(int code, String msg) {
                Dto<Object> data = new Dto<>();
                data.code="-1";
                data.message="网络错误";
                save.setValue(data);
            }
        });
    }


}
