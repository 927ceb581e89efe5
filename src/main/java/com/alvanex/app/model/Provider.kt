/*
 * Holds the three delivery provider strings as compile-time constants.
 */
package com.alvanex.app.model

object Provider {
    const val RestDelivery = "restaurant"
    const val ThirdDelivery = "3rd"
    const val TronDelivery = "tron"
}
