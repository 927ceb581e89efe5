/*
 * Wraps one nullable source string, held by OrderReq as its stripe field.
 */
package com.alvanex.app.model

data class OrderReqStripe(
    val source: String?
    )
