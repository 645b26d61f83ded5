/*
 * Response payload of thirdPartyLogin, holding its ThirdInfo in domain.
 */
package com.prinorix.module_account.model

data class ThirdPartyModel(var domain: ThirdInfo)
