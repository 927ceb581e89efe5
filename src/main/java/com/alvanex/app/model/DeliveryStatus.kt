/*
 * Holds two string constants, dropoff and other, as delivery status values.
 */
package com.alvanex.app.model

object DeliveryStatus {
    const val Dropoff = "dropoff"
    const val Other = "other"
}
