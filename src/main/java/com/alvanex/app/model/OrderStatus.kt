/*
 * Three order state strings as const val, inlined wherever they are used.
 */
package com.alvanex.app.model

object OrderStatus {
    const val Created = "created"
    const val Pending = "pending"
    const val Confirmed = "confirmed"
}
