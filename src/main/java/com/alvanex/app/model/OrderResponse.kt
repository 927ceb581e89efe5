/*
 * Result type: data wraps an Order, error wraps ErrorData.
 */
package com.alvanex.app.model

sealed class OrderResponse{
    data class data(val v1: Order): OrderResponse()
    data class error(val v1: ErrorData): OrderResponse()
}
