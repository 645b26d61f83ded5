/*
 * Loads one child's details. getChild passes the query map to ChildrenRepository in a
 * viewModelScope coroutine and publishes the reply in childInfo. The coroutine is cancelled when
 * the ViewModel is cleared, and an exception is printed without changing childInfo.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.model.ChildDomainModel
import com.prinorix.module_account.repository.ChildrenRepository
import com.prinorix.module_account.repository.ChildrenService
import kotlinx.coroutines.launch

class UpdateChildrenViewModel: ViewModel() {

    private val childrenService =
        NetWork.getRetrofit().create(ChildrenService::class.java)
    private val childrenRepository =
        ChildrenRepository(childrenService)

    val childInfo = MutableLiveData<Dto<ChildDomainModel>>()

    fun getChild(map:Map<String, String>){
        viewModelScope.launch {
            try {
                // When calls overlap, each one sets childInfo, so the reply that finishes last
                // wins.
                childInfo.value = childrenRepository.getChildren(map)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }


}
