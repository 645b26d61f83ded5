/*
 * Backs the phone-binding screen: each public method launches a coroutine in viewModelScope, calls
 * UserRepository and puts the outcome into a LiveData that the screen observes. Any exception is
 * only printed and leaves that LiveData unchanged, so observers get no update on failure. The
 * three calls do not depend on each other, and nothing here enforces an order between them.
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

class BindPhoneActivityViewModel : ViewModel() {
    /**
     * Each instance creates its own UserService from the Retrofit object returned by NetWork.
     */
    private val userService: UserService = NetWork.getRetrofit().create(UserService::class.java)
    private val repository = UserRepository(userService)
    var login = MutableLiveData<Dto<UserInfo>>()
    var salt = MutableLiveData<UserSalt>()
    var sendCode = MutableLiveData<Dto<CodeInfo>>()

    fun getSlat() {
        viewModelScope.launch {
            try {
                val result = repository.getSalt()
                // Only the inner result of the response is kept, while login and sendCode hold the
                // whole Dto.
                salt.value = result.result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun bindPhone(map: MutableMap<String, String>) {
        viewModelScope.launch {
            try {
                val result = repository.thirdpartyBoundPhone(map)
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                login.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendCode(map: MutableMap<String, String>) {
        viewModelScope.launch {
            try {
                val result = repository.sendCode(map)
                sendCode.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
