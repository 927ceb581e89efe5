/*
 * Returns each pre-check value unchanged, as Any.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

object PreCheckIdentity : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return t
    }
}
