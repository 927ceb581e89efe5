/*
 * One object serves as both the auth-failure callback and the paging error factory; its two invoke
 * overloads are told apart by argument type.
 */
package com.alvanex.app.restapi

import androidx.paging.PagingSource
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.network.resource.ErrorCode
import com.alvanex.network.resource.parseByNetwork

/**
 * The error page of the paging sources: loadResultError(e) and e.loadResultError() give the
 * LoadResult.Error for a failed load, mapped by parseByNetwork; loadResultError itself is the
 * block parseByNetwork calls with auth-failed, which logs the customer out.
 */
object loadResultError : (String) -> Unit {
    override fun invoke(code: String) {
        // Any code other than AUTH_FAILED is ignored.
        if (ErrorCode.AUTH_FAILED == code) CustomerCache.clearWithLogout()
    }

    /**
     * Passes itself as the callback, so an auth failure during a paging load logs the customer
     * out.
     */
    operator fun <K : Any, V : Any> invoke(e: Throwable): PagingSource.LoadResult<K, V> =
        PagingSource.LoadResult.Error(e.parseByNetwork(this))
}

fun <K : Any, V : Any> Throwable.loadResultError(): PagingSource.LoadResult<K, V> = loadResultError(this)
