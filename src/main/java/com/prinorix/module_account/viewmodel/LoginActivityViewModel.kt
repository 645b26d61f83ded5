/*
 * Handles third-party login: getThirdParty sends the given map through UserRepository in a
 * coroutine cancelled with this ViewModel and posts the resulting Dto to thirdParty.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.model.ThirdPartyModel
import com.prinorix.module_account.repository.UserRepository
import com.prinorix.module_account.repository.UserService

import kotlinx.coroutines.launch

/**
 * 第三方登录
 */
class LoginActivityViewModel : ViewModel() {
    private val userService = NetWork.getRetrofit().create(UserService::class.java)
    private val up = UserRepository(userService)

    val thirdParty: MutableLiveData<Dto<ThirdPartyModel>> = MutableLiveData()

    fun getThirdParty(map: Map<String, String>) {
        viewModelScope.launch {
            try {
                thirdParty.value = up.thirdPartyLogin(map)
            } catch (e: Exception) {
                // Any exception, cancellation included, is only printed, so thirdParty stays
                // unchanged and observers see nothing on failure.
                e.printStackTrace()
            }
        }
    }

}
