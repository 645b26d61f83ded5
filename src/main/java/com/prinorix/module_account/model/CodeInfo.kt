package com.prinorix.module_account.model

/**
 * 验证码 实体对象
 */
data class CodeInfo(var domain: CodeDomain)
