package com.alvanex.app.features.order

import com.alvanex.app.features.address.AddressCache

/**
 * Reads the cached address; updateAddressFlow runs this on Dispatchers.IO.
 */
internal suspend fun loadLocalAddress() = AddressCache.getAddressSuspend()
