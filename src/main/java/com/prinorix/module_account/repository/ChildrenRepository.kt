/*
 * Forwards every call straight to ChildrenService with no caching, retry or mapping, so each
 * method returns that interface's Dto or throws what it throws.
 */
package com.prinorix.module_account.repository

class ChildrenRepository(private val api: ChildrenService) {
    suspend fun addChildren(map: Map<String, String>) = api.addChildren(map)
    suspend fun delChildren(map: Map<String, String>) = api.delChildren(map)
    suspend fun getChildren(map: Map<String, String>) = api.getChildren(map)
    suspend fun updateChild(map: Map<String, String>) = api.updateChild(map)
    suspend fun bindStudent(map: Map<String, String>) = api.bindStudent(map)
    suspend fun getChildrenList() = api.getChildrenList()
    /**
     * The only renamed call: idCard is passed on as searchStudent's cardNumber argument.
     */
    suspend fun search(idCard: String) = api.searchStudent(idCard)
}
