/*
 * Response payload of getSalt, holding its SaltDomain in domain.
 */
package com.prinorix.module_account.model

data class UserSalt(var domain: SaltDomain)
