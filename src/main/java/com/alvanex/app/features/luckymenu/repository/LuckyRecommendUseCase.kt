/*
 * Builds a lucky recommendation request by first suspending to read the cached location, then
 * passing the foods, people and restaurant values with that location to the injected
 * CombineRestApi. Without a location no request is made and null comes back.
 */
package com.alvanex.app.features.luckymenu.repository

import android.util.Log
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.LuckRecommendBean
import javax.inject.Inject

/**
 * Used to obtain rice recommended data
 */
class LuckyRecommendUseCase @Inject constructor(
    private val repository: CombineRestApi
) : BaseUseCase() {
    /**
     * For example, selectFoods empty or null sends restaurant as null, while ["a"] passes
     * restaurant through; the result is null whenever the location is null.
     */
    suspend fun requestLuckyRecommend(people: String?, restaurant: String?, selectFoods: List<String>?): LuckRecommendBean? {
        val location = AddressCache.getLocationSuspend()
        Log.d("LuckyRecommendUseCase", "$location")

        return if (location != null) {
            // the restaurant is only sent along when foods were selected
            if (!selectFoods.isNullOrEmpty()) {
                repository.requestLuckyRecommend(selectFoods, people, location, restaurant)
            } else {
                repository.requestLuckyRecommend(selectFoods, people, location, null)
            }
        } else {
            null
        }
    }
}
