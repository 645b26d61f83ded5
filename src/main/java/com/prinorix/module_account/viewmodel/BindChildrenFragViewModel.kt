/*
 * Adds, fetches and updates a child through ChildrenRepository. Each method launches a coroutine
 * in viewModelScope and writes the returned Dto to a LiveData. addChild and updateChild both write
 * to the addChild LiveData, so one observer sees both kinds of result. childInfo carries the
 * fetched child.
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

class BindChildrenFragViewModel:ViewModel() {
    private val childrenService: ChildrenService=NetWork.getRetrofit()
        .create(ChildrenService::class.java)
    private val childrenRepository=ChildrenRepository(childrenService)
    /**
     * Shares its name with the addChild function. Inside the class, addChild.value always refers
     * to this property.
     */
    val addChild=MutableLiveData<Dto<Any>>()
    val childInfo=MutableLiveData<Dto<ChildDomainModel>>()

    /**
     * @param addChildRequest 添加小朋友请求体
     */
    fun addChild(addChildRequest: Map<String, String>){
        // Runs on the main thread, so assigning value is allowed; if the request throws, addChild
        // gets an error with code -1.
        viewModelScope.launch {
            try{
                addChild.value=childrenRepository.addChildren(addChildRequest)
            }catch (e:Exception){
                e.printStackTrace()
                addChild.value=Dto<Any>().apply { code="-1"; message="网络异常" }
            }
        }
    }

    /**
     * @param getChildRequest 获取小朋友请求体
     */
    fun getChildInfo(getChildRequest:Map<String, String>){
        viewModelScope.launch {
            try{
                childInfo.value=childrenRepository.getChildren(getChildRequest)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * @param updateChildRequest 更新小朋友请求体
     */
    fun updateChild(updateChildRequest: Map<String, String>){
        viewModelScope.launch {
            try{
                // The update result, and the -1 error Dto on failure, go into addChild. An
                // observer cannot tell from the value alone whether it came from an add or an
                // update.
                addChild.value=childrenRepository.updateChild(updateChildRequest)
            }catch (e:Exception){
                e.printStackTrace()
                addChild.value=Dto<Any>().apply { code="-1"; message="网络异常" }
            }
        }
    }
}
