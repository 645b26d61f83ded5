/*
 * Declares the Retrofit endpoints for sign-in and account upkeep: verification codes, salt, code,
 * password and third-party logins, profile edits, passwords, push settings, agreement data and
 * account cancellation. Every map argument is written out as URL query parameters, POST included,
 * so the values travel in the URL rather than in a body, and the key names are set only by the
 * caller. Every method except logout is a suspend function that returns the decoded Dto directly
 * and throws when the HTTP status is not successful.
 */
package com.prinorix.module_account.repository

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.model.UserInfo
import com.prinorix.module_account.model.CodeInfo
import com.prinorix.module_account.model.PushInfoModel
import com.prinorix.module_account.model.ThirdPartyModel
import com.prinorix.module_account.model.UserSalt

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths carry no leading slash, so Retrofit resolves them against the base URL's path.
 */
interface UserService {
    /**
     * sendCode's payload decodes as CodeInfo, while calls typed Dto<Any> leave their payload
     * without a fixed model class.
     */
    @POST("appMessageCode/sendCode")
    suspend fun sendCode(@QueryMap map: Map<String, String>): Dto<CodeInfo>

    /**
     * 获取盐值
     */
    @GET("appMessageCode/getSalt")
    suspend fun getSalt(): Dto<UserSalt>

    /**
     * 手机验证登录
     */
    @POST("appUser/messageLogin")
    suspend fun loginCode(@QueryMap map: Map<String, String>): Dto<UserInfo>

    /**
     * 登录
     */
    @POST("appUser/accountLogin")
    suspend fun loginAccount(@QueryMap map: Map<String, String>): Dto<UserInfo>

    /**
     * 第三方登录
     */
    @POST("appUser/thirdpartyLogin")
    suspend fun thirdPartyLogin(@QueryMap map: Map<String, String>): Dto<ThirdPartyModel>

    /**
     * 第三方登录绑定手机号
     */
    @POST("appUser/thirdpartyBoundPhone")
    suspend fun thirdpartyBoundPhone(@QueryMap map: Map<String, String>): Dto<UserInfo>

    /**
     * 修改账号信息
     */
    @POST("appUserInfo/updateAppUser")
    suspend fun updateAppUser(@QueryMap map: Map<String, String>): Dto<UserInfo>

    /**
     * 退出登录
     */
    @POST("appUser/exitApp")
    fun logout(): Call<Dto<Any>>

    /**
     * 设置登录密码
     */
    @POST("appUserPassword/set")
    suspend fun setPassword(@QueryMap map: Map<String, String>): Dto<Any>

    /**
     * 修改登录密码
     * 修改密码
     */
    @POST("appUserPassword/update")
    suspend fun updatePassword(@QueryMap map: Map<String, String>): Dto<Any>

    /**
     * 忘记密码
     */
    @POST("appUserPassword/forgot")
    suspend fun forgotPassword(@QueryMap map: Map<String, String>): Dto<Any>

    /**
     * 获取用户推送信息设置
     */
    @GET("appUserInfo/getPushSetting")
    suspend fun getPushSetting(): Dto<PushInfoModel>

    /**
     * 设置用户推送信息
     */
    @POST("appUserInfo/setPushSetting")
    suspend fun setPushSetting(@QueryMap map: Map<String, String>): Dto<Any>

    /**
     * 第三方绑定登陆
     */
    @POST("appUserInfo/bindThirdparty")
    suspend fun bindThirdParty(@QueryMap map: Map<String, String>): Dto<UserInfo>

    /**
     * 解除第三方绑定登陆
     */
    @POST("appUserInfo/untieThirdparty")
    suspend fun untieThirdparty(@QueryMap map: Map<String, String>): Dto<Any>

    /**
     * 相关协议数据
     */
    @GET("appRelatedInstruction/getData")
    suspend fun getAgreementData(@QueryMap map: Map<String, String>): Dto<Any>

    /**
     * 注销用户
     */
    @POST("appUser/cancelAccount")
    suspend fun deleteAccount(@QueryMap map: Map<String, String>): Dto<Any>
}
