/*
 * Searches for a child by ID card number and binds a parent to a student, through a repository
 * built on a Retrofit service. Each reply goes into its own LiveData. Both calls run in
 * viewModelScope and print and swallow exceptions, so a failed request gives observers no new
 * value.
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

class SearchChildrenFragViewModel : ViewModel() {
    private val childrenService = NetWork.getRetrofit().create(ChildrenService::class.java)
    private val childrenRepository = ChildrenRepository(childrenService)
    /**
     * Because this is a var, assigning a new object would leave observers still attached to the
     * old one.
     */
    var children = MutableLiveData<Dto<ChildDomainModel>>()
    val bind = MutableLiveData<Dto<Any>>()

    //通过身份证搜索小孩信息
    fun searchChildList(idCard: String) {
        viewModelScope.launch {
            try {
                children.value = childrenRepository.search(idCard)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //绑定家长
    fun bind(map: Map<String,String>) {
        viewModelScope.launch {
            try {
                // The method bind and the LiveData bind share a name, and here bind.value resolves
                // to the property.
                bind.value = childrenRepository.bindStudent(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
