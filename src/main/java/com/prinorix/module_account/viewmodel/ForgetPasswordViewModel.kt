/*
 * Drives password reset: fetching a salt, sending a verification code and submitting the reset
 * each run one UserRepository call in a coroutine tied to this ViewModel. Each call publishes the
 * returned Dto through its own LiveData. A failed call is only printed, so that LiveData keeps its
 * old value and observers get no update.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.model.CodeInfo
import com.prinorix.module_account.model.UserSalt
import com.prinorix.module_account.repository.UserRepository
import com.prinorix.module_account.repository.UserService

import kotlinx.coroutines.launch

/**
 * 忘记密码
 */
class ForgetPasswordViewModel : ViewModel() {
    private val userService = NetWork.getRetrofit().create(UserService::class.java)
    private val up = UserRepository(userService)

    /**
     * Observers attach to these exact instances, so reassigning a field leaves existing observers
     * on the old object.
     */
    var pwd: MutableLiveData<Dto<Any>> = MutableLiveData()
    var salt: MutableLiveData<Dto<UserSalt>> = MutableLiveData()
    var sendCode: MutableLiveData<Dto<CodeInfo>> = MutableLiveData()

    fun getSalt() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                salt.value = up.getSalt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendCode(map: Map<String,String>) {
        viewModelScope.launch {
            try {
                sendCode.value = up.sendCode(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun forgotPassword(map: Map<String,String>) {
        viewModelScope.launch {
            try {
                pwd.value = up.forgotPassword(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
