package com.prinorix.module_account.model

/**
 * 盐值信息实体
 */
data class SaltDomain(var saltCode:String,var time:Long)
