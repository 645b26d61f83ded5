/*
 * Fetches and updates push-notification settings through a repository built on a Retrofit service,
 * and publishes each server reply into LiveData for observers. Both calls run in viewModelScope,
 * so they stop when the ViewModel is cleared. Any exception is printed and swallowed, which leaves
 * the LiveData at its previous value.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.model.PushInfoModel
import com.prinorix.module_account.repository.UserRepository
import com.prinorix.module_account.repository.UserService
import kotlinx.coroutines.launch

class PushSettingViewModel : ViewModel() {
    private val userService = NetWork.getRetrofit().create(UserService::class.java)
    private val userRepository = UserRepository(userService)
    val pushInfo = MutableLiveData<Dto<PushInfoModel>>()
    val pushSet = MutableLiveData<Dto<Any>>()
    //设置消息推送
    fun setPush(map: Map<String,String>){
        viewModelScope.launch {
            try {
                // Setting value directly works here because viewModelScope runs on the main
                // thread.
                pushSet.value = userRepository.setPushSetting(map)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    //获取消息推送信息
    fun getPush(){
        viewModelScope.launch {
            try {
                pushInfo.value = userRepository.getPushInfo()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
