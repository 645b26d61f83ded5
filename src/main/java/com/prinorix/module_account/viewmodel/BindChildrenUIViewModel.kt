/*
 * Deletes a child. delChild launches a coroutine in viewModelScope, sends the request map to
 * ChildrenRepository.delChildren and publishes the returned Dto to the delChild LiveData.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.repository.ChildrenRepository
import com.prinorix.module_account.repository.ChildrenService

import kotlinx.coroutines.launch

class BindChildrenUIViewModel:ViewModel() {
    private val childrenService: ChildrenService=NetWork.getRetrofit()
        .create(ChildrenService::class.java)
    private val childrenRepository=ChildrenRepository(childrenService)
    val delChild=MutableLiveData<Dto<Any>>()
    /**
     * @param delChildRequest 删除小朋友请求体
     */
    fun delChild(delChildRequest:Map<String, String>){
        viewModelScope.launch {
            try {
                delChild.value=childrenRepository.delChildren(delChildRequest)
            }catch (e:Exception){
                // Failures are only logged and no error Dto is posted, so delChild keeps its last
                // value.
                e.printStackTrace()
            }
        }
    }

}
