/*
 * The two kinds of order lists that getOrders can ask for.
 */
package com.alvanex.app.restaurant

enum class CustomerOrderType {
    recent,
    history
}
