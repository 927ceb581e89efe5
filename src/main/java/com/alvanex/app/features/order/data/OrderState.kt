package com.alvanex.app.features.order.data

// can be pending, created waiting confirmation, confirmed, declined, canceled, sent

object OrderState {
    const val PENDING = "pending"
    const val CREATED = "created"
    const val SENT = "sent"
    const val CONFIRMED = "confirmed"
    const val DECLINED = "declined"
    const val CANCELED = "canceled"
    /**
     * Both spellings are kept as separate values, so a cancellation check has to accept either
     * one.
     */
    const val CANCELLED = "cancelled"
}
