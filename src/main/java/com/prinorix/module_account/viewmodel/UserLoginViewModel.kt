/*
 * Runs account login network calls on viewModelScope and publishes each result through a
 * MutableLiveData field for observers. Each public method launches a coroutine that calls the
 * repository, which wraps a Retrofit-created service, and assigns the result to its LiveData. An
 * exception is only printed, so that LiveData keeps its previous value and observers get no error
 * signal.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.model.UserInfo
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.model.CodeInfo
import com.prinorix.module_account.model.UserSalt
import com.prinorix.module_account.repository.UserRepository
import com.prinorix.module_account.repository.UserService

import kotlinx.coroutines.launch

class UserLoginViewModel : ViewModel() {

    private val userService: UserService =
        NetWork.getRetrofit().create(UserService::class.java)

    /**
     * Declared after userService because property initializers run top to bottom and this one
     * reads it.
     */
    private val up: UserRepository = UserRepository(userService)

    var salt = MutableLiveData<UserSalt>()

    fun getSlat(){
        viewModelScope.launch {
            try {
                // Assigning value directly is allowed because viewModelScope runs on the main
                // dispatcher; only the response's result is kept.
                salt.value = up.getSalt().result
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    var sendCode = MutableLiveData<Dto<CodeInfo>>()

    fun sendCode(map: Map<String, String>){
        viewModelScope.launch {
            try {
                sendCode.value = up.sendCode(map)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Written by both loginCode and loginAccount, so observers cannot tell which path produced a
     * value.
     */
    var login = MutableLiveData<Dto<UserInfo>>()

    fun loginCode(map: Map<String, String>){
        viewModelScope.launch {
            try {
                login.value = up.loginCode(map)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun loginAccount(map:Map<String,String>){
        viewModelScope.launch {
            try {
                login.value = up.loginAccount(map)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

}
