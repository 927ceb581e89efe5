/*
 * Caches two independent orders, a current one and a refresh one, under separate keys in key-value
 * storage. Writes go through KeyValueHelper, and reads parse the stored string back with
 * ParserModelFacade.
 */
package com.alvanex.app.data.kv

import com.alvanex.app.model.Order
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.data.common.kv.KeyValueHelper

object OrderCache : KeyValueHelper() {
    private const val KEY_CACHE_ORDER = "order"
    private const val KEY_CACHE_REFRESH_ORDER = "order_refresh"


    /**
     * A null order is ignored and leaves any stored value in place, so deleteOrder is the way to
     * clear it.
     */
    suspend fun saveOrder(order: Order?){
        order?.let {
            saveValue(KEY_CACHE_ORDER,it)
        }
    }

    suspend fun deleteOrder() = deleteValue(KEY_CACHE_ORDER)

    /**
     * Reads through a callback; a missing or empty stored string passes null to block without
     * attempting a parse.
     */
    fun getOrder(block: (Order?) -> Unit) {
        getValue(KEY_CACHE_ORDER) {
            var order: Order? = null
            if (it?.isNotEmpty()==true) {
                order = ParserModelFacade.fromJson(it, Order::class.java)
            }
            block.invoke(order)
        }
    }

    suspend fun saveRefreshOrder(order: Order?){
        order?.let {
            saveValue(KEY_CACHE_REFRESH_ORDER,it)
        }
    }

    suspend fun deleteRefreshOrder() = deleteValue(KEY_CACHE_REFRESH_ORDER)

    fun getRefreshOrder(block: (Order?) -> Unit) {
        getValue(KEY_CACHE_REFRESH_ORDER) {
            var order: Order? = null
            if (it?.isNotEmpty()==true) {
                order = ParserModelFacade.fromJson(it, Order::class.java)
            }
            block.invoke(order)
        }
    }
}
