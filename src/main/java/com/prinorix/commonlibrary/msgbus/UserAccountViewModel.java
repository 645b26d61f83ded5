/*
 * Exposes the current user as LiveData built from the global Account fields, plus an editClass
 * signal. getUserData must be called first: until it creates the holder, getUserInfo does nothing.
 */
package com.prinorix.commonlibrary.msgbus;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.model.UserInfo;

public class UserAccountViewModel extends ViewModel {

    /**
     * Created lazily by getUserData and set back to null in onCleared.
     */
    private MutableLiveData<UserInfo> user;

    public MutableLiveData<String> editClass =  new MediatorLiveData<>();

    public MutableLiveData<UserInfo> getUserData() {
        if (user == null) {
            user = new MediatorLiveData<>();
        }
        return user;
    }

    public void getUserInfo() {

        // Returns without publishing when getUserData was never called, or after onCleared.
        if (user == null) return;
        UserInfo.UserDomain userData = new UserInfo.UserDomain();
        UserInfo userInfo = new UserInfo();

        userData.headPic = Account.head_pic;
        userData.id = Account.user_id;
        userData.phone = TextUtils.isEmpty(Account.phone) ? "" : Account.phone;
        userData.token = Account.token;
        // An empty nickname shows the placeholder "登录注册". Empty phone and area fields become "".
        userData.nickname = TextUtils.isEmpty(Account.nickname) ? "登录注册" : Account.nickname;
        userData.area = !TextUtils.isEmpty(Account.areaCity) ? Account.areaCity : "";

        userInfo.domain = userData;
        // setValue is LiveData's main-thread setter, so this method must run on the main thread.
        user.setValue(userInfo);
    }

    public void getClassData() {
        editClass.setValue("class");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        user = null;
    }
}
