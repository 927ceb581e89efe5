/*
 * Returns the given string unchanged, only widening its static type to Any.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

internal object StringIdentity : Function<String, Any> {
    override fun apply(s: String): Any = s
}
