package com.alvanex.app.features.menu

import com.alvanex.app.data.kv.RestaurantCartCache

/**
 * 根据当前 restaurant 加载对应的 cart
 */
internal suspend fun MenuViewModel.loadMenuRestaurantCart() =
    RestaurantCartCache.getRestaurantCartSuspend(restaurantInfo)
