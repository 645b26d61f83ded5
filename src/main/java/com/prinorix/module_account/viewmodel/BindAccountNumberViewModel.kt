/*
 * Binds and unbinds a third-party account for the account screens. Each method launches a
 * coroutine in viewModelScope, passes the request map to UserRepository and assigns the returned
 * Dto to a LiveData that the screen observes. bind carries bind results and untieBind carries
 * unbind results.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.model.UserInfo
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.repository.UserRepository
import com.prinorix.module_account.repository.UserService

import kotlinx.coroutines.launch

class BindAccountNumberViewModel : ViewModel() {
    /**
     * The Retrofit service and the repository are created once per ViewModel instance and are
     * reused by both calls.
     */
    private val userService: UserService=NetWork.getRetrofit()
        .create(UserService::class.java)
    private val userRepository=UserRepository(userService)
    var bind=MutableLiveData<Dto<UserInfo>>()
    var untieBind=MutableLiveData<Dto<Any>>()

    /**
     * @param bindRequest 绑定第三方账号请求体
     */
    fun bindThirdParty(bindRequest: Map<String, String>){
        viewModelScope.launch {
            try{
                bind.value = userRepository.bindThirdParty(bindRequest)
            }catch (e:Exception){
                // A failed request reaches the observers as an error with code -1.
                e.printStackTrace()
                bind.value = Dto<UserInfo>().apply { code = "-1"; message = "网络异常" }
            }
        }
    }
    /**
     * @param unbindRequest 解绑第三方账号请求体
     */
    fun untieThirdparty(unbindRequest: Map<String, String>){
        viewModelScope.launch {
            try{
                untieBind.value = userRepository.untieThirdparty(unbindRequest)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
