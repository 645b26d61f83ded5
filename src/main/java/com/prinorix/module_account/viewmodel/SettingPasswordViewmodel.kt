/*
 * Backs the password screens. Each public method launches a coroutine in viewModelScope that sends
 * one UserRepository request and stores the reply in a LiveData for the UI to observe. setPwd and
 * forgotPassword both write to pwd, so an observer cannot tell which of the two produced a value.
 * Any exception is only printed, and the LiveData keeps its previous value.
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

class SettingPasswordViewmodel: ViewModel() {

    private val userService =
        NetWork.getRetrofit().create(UserService::class.java)
    private val userRepository =
        UserRepository(userService)

    val pwd = MutableLiveData<Dto<Any>>()
    val updatePwd = MutableLiveData<Dto<Any>>()
    /**
     * Holds only the result payload of the salt reply, not the whole Dto.
     */
    var salt = MutableLiveData<UserSalt>()
    var sendCode = MutableLiveData<Dto<CodeInfo>>()

    fun updatePwd(map:Map<String, String>){
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main thread. If
                // calls overlap, the reply that finishes last overwrites the earlier ones.
                updatePwd.value = userRepository.updatePassword(map)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
    fun setPwd(map:Map<String, String>){
        viewModelScope.launch {
            try {
                pwd.value = userRepository.setPassword(map)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
    fun forgotPassword(map: Map<String, String>){
        viewModelScope.launch {
            try {
                // This shares the pwd LiveData with setPwd.
                pwd.value = userRepository.forgotPassword(map)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
    fun getSlat(){
        viewModelScope.launch {
            try {
                salt.value = userRepository.getSalt().result
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun sendCode(map: Map<String, String>){
        viewModelScope.launch {
            try {
                sendCode.value = userRepository.sendCode(map)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
