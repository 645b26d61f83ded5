package com.prinorix.module_account.model

/**
 * 推送信息实体
 */
data class PushInfoModel(var domain:PushDomain)
