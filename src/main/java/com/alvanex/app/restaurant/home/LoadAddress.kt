/*
 * Suspends while it fetches the stored address from AddressCache and returns it.
 */
package com.alvanex.app.restaurant.home

import com.alvanex.app.features.address.AddressCache

internal suspend fun loadAddress() = AddressCache.getAddressSuspend()
