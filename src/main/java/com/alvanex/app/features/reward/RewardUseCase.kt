/*
 * Looks up the cached customer and fetches that customer's reward summaries from the combined REST
 * API. It returns null when there is no cached customer or the customer has no id.
 */
package com.alvanex.app.features.reward

import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.model.RewardSummaryModel
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.base.BaseUseCase
import javax.inject.Inject

class RewardUseCase @Inject constructor(
    private val repository: CombineRestApi,
) : BaseUseCase() {

    // Get customer rewards
    suspend fun getMyCoins(): List<RewardSummaryModel>? {
        // Both early returns give null rather than throwing, so callers treat "not logged in" the
        // same as "no data".
        val customer = CustomerCache.getCustomerSuspend() ?: return null
        val customerId = customer.id ?: return null
        return repository.getRewardsByCustomer(customerId)
    }

}
