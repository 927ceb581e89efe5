package com.alvanex.app.model

/**
 * Fields after phone default to null and may be set later.
 */
data class SupportReq(
        val type: String,
        val subject: String,
        val phone: String?,
        var items: List<OrderItem>? = null,
        var solution: String? = null,
        var driverIssues: List<String>? = null,
        var images: List<String>? = null,
        var rule: Rules? = null,
        var event: Boolean? = null
)
