package com.prinorix.module_account.model

/**
 * 验证码信息实体
 */
data class CodeDomain(var code:String,var time:Long)
