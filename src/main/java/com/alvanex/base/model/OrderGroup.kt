/*
 * Holds a group order's user, cart list, restaurant, owner and closed flags, and optional order
 * id.
 */
package com.alvanex.base.model

import com.google.gson.annotations.SerializedName

data class OrderGroup(
    @SerializedName("_id") val id: String,
    val user: OrderGroupUser,
    var list: List<CustomerCart>?,
    val restaurant: OrderGroupRest,
    val owner: Boolean,
    val groupId: String,
    val closed: Boolean,
    val orderId: String?
)
