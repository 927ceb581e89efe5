/*
 * Identity mapping from Any to Any, so every item passes through unchanged.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

private object LoginIdentityMapper : Function<Any, Any> {
    override fun apply(t: Any): Any = t
}
