/*
 * Returns each FormatUserAddress unchanged, typed as Any, so it can merge with other streams.
 */
package com.alvanex.app.features.checkout

import com.alvanex.map.model.FormatUserAddress
import io.reactivex.rxjava3.functions.Function

private object ButtonEnableAddressMapper : Function<FormatUserAddress, Any> {
    override fun apply(t: FormatUserAddress): Any = t
}
