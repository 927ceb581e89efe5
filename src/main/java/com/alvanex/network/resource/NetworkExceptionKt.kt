/*
 * Walks the cause chain to its last throwable; null gives null, and a throwable with no cause
 * gives itself.
 */
package com.alvanex.network.resource

fun Throwable?.getCause(): Throwable? {
    var e: Throwable? = this
    var result = e
    while (e != null) {
        val cause = e.cause
        if (cause == null) {
            result = e
        }

        e = e.cause
    }
    return result
}
