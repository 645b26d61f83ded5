package com.prinorix.module_account.model

import com.prinorix.commonlibrary.model.ChildInfoModel

/**
 * 孩子中心 信息实体
 */
data class ChildDomainModel(var domain:ChildInfoModel)
