/*
 * Wraps an address from the server in FormatUserAddress and stores it in AddressCache.
 */
package com.alvanex.app.features.order

import com.alvanex.app.features.address.AddressCache
import com.alvanex.base.model.AddressObj
import com.alvanex.map.model.FormatUserAddress

internal fun OrderActivity.saveUpdateAddressFlow(remoteAddress: AddressObj?) {
    AddressCache.saveAddress(FormatUserAddress(remoteAddress))
}
