/*
 * Declares the Retrofit endpoints for a user's student records: adding, deleting, fetching,
 * updating, binding, listing and searching them. Five of the seven calls take a free-form map that
 * is sent as URL query parameters, even on POST, so no request body is built. Each reply decodes
 * into Dto typed by its payload, and as suspend functions they throw when the HTTP status is not
 * successful.
 */
package com.prinorix.module_account.repository

import com.prinorix.commonlibrary.model.Dto
import com.prinorix.module_account.model.ChildDomainModel
import com.prinorix.module_account.model.ChildListDomainModel

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ChildrenService {
    @POST("appUserInfo/addStudent")
    suspend fun addChildren(@QueryMap map: Map<String, String>): Dto<Any>

    @POST("appUserInfo/delStudent")
    suspend fun delChildren(@QueryMap map: Map<String, String>): Dto<Any>

    @GET("appUserInfo/getStudent")
    suspend fun getChildren(@QueryMap map: Map<String, String>): Dto<ChildDomainModel>

    @POST("appUserInfo/updateStudent")
    suspend fun updateChild(@QueryMap map: Map<String, String>): Dto<Any>

    @POST("appUserInfo/bindStudent")
    suspend fun bindStudent(@QueryMap map: Map<String, String>): Dto<Any>

    @GET("appUserInfo/getStudentList")
    suspend fun getChildrenList(): Dto<ChildListDomainModel>

    /**
     * The value is sent as the single cardNumber query parameter.
     */
    @GET("appUserInfo/searchStudent")
    suspend fun searchStudent(@Query("cardNumber") cardNumber: String): Dto<ChildDomainModel>
}
