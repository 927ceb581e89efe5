package com.alvanex.app.model

import com.google.gson.annotations.SerializedName

/**
 * A support ticket for an order: the issue type, what the customer wrote (subject) and the
 * customer's phone. The rest is null unless the issue asks for it: the items concerned, the way to
 * fix it picked (method), the driver problems picked, the uploaded photo URLs and the rule the
 * issue matched. optional is true for a ticket that only records a call or chat the customer
 * started from the issue, rather than one the customer submitted. The JSON keeps the names the
 * request was sent under (phone, solution, driverIssues, event).
 */
data class SupportReq(
        val type: String,
        val subject: String,
        @SerializedName("phone") val customer: String?,
        var items: List<OrderItem>? = null,
        @SerializedName("solution") var method: String? = null,
        @SerializedName("driverIssues") var problems: List<String>? = null,
        var images: List<String>? = null,
        var rule: Rules? = null,
        @SerializedName("event") var optional: Boolean? = null
)
