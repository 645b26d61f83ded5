package com.prinorix.module_account.model

import com.prinorix.commonlibrary.model.ChildInfoModel

/**
 * 孩子中心
 */
data class ChildListDomainModel(var mapList:List<ChildInfoModel>)
