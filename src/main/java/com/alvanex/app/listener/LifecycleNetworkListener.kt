/*
 * Fetches an order awaiting a rating for the cached customer once the lifecycle reaches resumed,
 * runs the lookup on the IO dispatcher, and hands any order found to the callback.
 */
package com.alvanex.app.listener

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.di.Injection
import com.alvanex.app.model.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object LifecycleNetworkListener {

    fun checkRatingOrder(
        context: Context?,
        lifecycleScope: LifecycleCoroutineScope,
        callback: (order: Order) -> Unit
    ) = context?.let {
        lifecycleScope.launchWhenResumed {
            val ratingOrder = withContext(Dispatchers.IO) {
                // With no cached customer id, the IO block ends with null, so the callback is
                // skipped.
                val customerId = CustomerCache.getCustomerSuspend()?.id ?: return@withContext null

                return@withContext try {
                    Injection.provideCombineApi().getRatingOrder(customerId)
                } catch (ex: Exception) {
                    null
                }
            }

            if (ratingOrder is Order) {
                callback(ratingOrder)
            }
        }
    }

}
