/*
 * Hands every call unchanged to UserService for verification codes, salt, the various logins,
 * third-party binding, profile and password changes, push settings, agreements and account
 * deletion, adding no state or error handling of its own.
 */
package com.prinorix.module_account.repository

class UserRepository(private val userService: UserService) {
    suspend fun sendCode(map: Map<String, String>) = userService.sendCode(map)
    suspend fun getSalt() = userService.getSalt()
    suspend fun loginCode(map: Map<String, String>) = userService.loginCode(map)
    suspend fun loginAccount(map: Map<String, String>) = userService.loginAccount(map)
    suspend fun thirdPartyLogin(map: Map<String, String>) = userService.thirdPartyLogin(map)
    suspend fun thirdpartyBoundPhone(map: Map<String, String>) =
        userService.thirdpartyBoundPhone(map)

    suspend fun updateAppUser(map: Map<String, String>) = userService.updateAppUser(map)
    /**
     * This call is not suspend. It returns Retrofit's Call without running it, so nothing reaches
     * the server until the caller runs execute or enqueue, and each Call can run only once.
     */
    fun logout() = userService.logout()
    suspend fun setPassword(map: Map<String, String>) = userService.setPassword(map)
    suspend fun updatePassword(map: Map<String, String>) = userService.updatePassword(map)
    suspend fun forgotPassword(map: Map<String, String>) = userService.forgotPassword(map)
    /**
     * The name differs from the service's getPushSetting, which it returns unchanged.
     */
    suspend fun getPushInfo() = userService.getPushSetting()
    suspend fun setPushSetting(map: Map<String, String>) = userService.setPushSetting(map)
    suspend fun bindThirdParty(map: Map<String, String>) = userService.bindThirdParty(map)
    suspend fun untieThirdparty(map: Map<String, String>) = userService.untieThirdparty(map)
    suspend fun getAgreementData(map: Map<String, String>) = userService.getAgreementData(map)
    suspend fun deleteAccount(map: Map<String, String>) = userService.deleteAccount(map)
}
