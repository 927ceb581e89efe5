/*
 * Holds the string values for an order's delivery progress, from scheduled through processing and
 * delivery to completion, plus the courier's pickup and dropoff stages.
 */
package com.alvanex.app.features.order.data

object DeliveryState {
    const val SCHEDULED = "scheduled"
    const val PROCESSING = "processing"

    //    Delivery state:
    const val DELIVERY = "delivery"
    const val DELIVERED = "delivered"
    const val COMPLETED = "completed"

   const val AT_DROPOFF = "at-dropoff"
    const val AT_PICKUP = "at-pickup"
    const val EN_ROUTE_TO_DROPOFF = "en-route-to-dropoff"
    const val EN_ROUTE_TO_PICKUP = "en-route-to-pickup"
    const val PICKUP_COMPLETED = "pickup-completed"
}
