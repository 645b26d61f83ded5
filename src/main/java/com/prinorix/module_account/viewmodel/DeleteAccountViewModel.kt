/*
 * Drives the account-deletion screen: fetchSalt, sendCode and deleteAccount each launch a
 * coroutine in viewModelScope, call UserRepository and post the full Dto response to their own
 * LiveData. These coroutines are cancelled when the ViewModel is cleared. An exception is printed
 * and nothing is posted, so a failed request gives observers no signal.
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

class DeleteAccountViewModel : ViewModel() {
    private val userService: UserService = NetWork.getRetrofit().create(UserService::class.java)
    private val repository = UserRepository(userService)
    var delete = MutableLiveData<Dto<Any>>()
    /**
     * Unlike BindPhoneActivityViewModel, salt holds the whole Dto, so observers must read its
     * result themselves.
     */
    var salt = MutableLiveData<Dto<UserSalt>>()
    var sendCode = MutableLiveData<Dto<CodeInfo>>()

    fun fetchSalt() {
        viewModelScope.launch {
            try {
                val result = repository.getSalt()
                salt.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendCode(map: MutableMap<String, String>) {
        viewModelScope.launch {
            try {
                val result = repository.sendCode(map)
                // The response is posted as received, so any status check is left to the observer.
                sendCode.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun deleteAccount(map: MutableMap<String, String>) {
        viewModelScope.launch {
            try {
                val result = repository.deleteAccount(map)
                // A response arrives here even if the server reports an error; only thrown
                // exceptions are caught.
                delete.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
