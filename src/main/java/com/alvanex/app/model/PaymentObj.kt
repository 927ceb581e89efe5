/*
 * Every field defaults to null, so callers may pass any subset by name.
 */
package com.alvanex.app.model

data class PaymentObj(
        val signed: String?=null,
        val order: Order?=null,
        val paymentId: String?=null,
        val status: String?=null,
)
