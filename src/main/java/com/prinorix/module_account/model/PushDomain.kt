/*
 * Holds two mutable integer push values as a plain data class.
 */
package com.prinorix.module_account.model

/**
 * Equality and hashCode follow both fields, including later changes.
 */
data class PushDomain(var push1:Int, var push0:Int)
