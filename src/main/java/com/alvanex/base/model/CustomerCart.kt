/*
 * Pairs an order-group user with a nullable, replaceable list of cart entries.
 */
package com.alvanex.base.model

data class CustomerCart(val user: OrderGroupUser, var items: List<Cart>?)
