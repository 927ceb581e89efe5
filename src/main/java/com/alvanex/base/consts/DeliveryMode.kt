/*
 * Holds the string values that name the pickup and delivery modes.
 */
package com.alvanex.base.consts

object DeliveryMode {
    val MODE_PICKUP: String = "pickup"
    val MODE_DELIVERY: String = "delivery"
}
