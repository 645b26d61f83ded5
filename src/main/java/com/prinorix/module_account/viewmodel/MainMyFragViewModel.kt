/*
 * Loads the children list: getChildren calls ChildrenRepository in a coroutine cancelled with this
 * ViewModel and sets the returned Dto on children for observers.
 */
package com.prinorix.module_account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.module_account.model.ChildListDomainModel
import com.prinorix.module_account.repository.ChildrenRepository
import com.prinorix.module_account.repository.ChildrenService

import kotlinx.coroutines.launch

/**
 * 我的宝贝列表
 */
class MainMyFragViewModel : ViewModel() {
    private val childrenService = NetWork.getRetrofit().create(ChildrenService::class.java)
    private val cp = ChildrenRepository(childrenService)

    var children: MutableLiveData<Dto<ChildListDomainModel>> = MutableLiveData()

    fun getChildren() {
        viewModelScope.launch {
            try {
                // Each call starts a new request, so repeated calls can overlap, and whichever
                // finishes last decides what children holds.
                children.value = cp.getChildrenList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
