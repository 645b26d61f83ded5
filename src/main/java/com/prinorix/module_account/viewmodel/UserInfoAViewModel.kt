/*
 * Submits profile edits. update sends the field map through UserRepository.updateAppUser inside
 * viewModelScope and posts the returned Dto of UserInfo to updateInfo. Errors are printed and
 * leave updateInfo as it was, so observers receive nothing on failure.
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

class UserInfoAViewModel: ViewModel() {

    private val userService =
        NetWork.getRetrofit().create(UserService::class.java)
    private val userRepository =
        UserRepository(userService)

    var updateInfo = MutableLiveData<Dto<UserInfo>>()


    fun update(map:Map<String, String>){
        viewModelScope.launch {
            try {
                updateInfo.value = userRepository.updateAppUser(map)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

}
