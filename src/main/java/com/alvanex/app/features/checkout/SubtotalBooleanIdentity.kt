/*
 * Returns the given Boolean unchanged, typed as Any.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

object SubtotalBooleanIdentity : Function<Boolean,Any> {
    override fun apply(t: Boolean): Any {
        return t
    }
}
