package com.alvanex.base.model

/**
 * Request payload where groupId is the only field that may be null.
 */
data class CreateOrderGroupReq (
    val customerId: String,
    val deviceId: String,
    val items: List<Cart>,
    val restaurant: OrderGroupRest,
    val owner: Boolean,
    val nickName: String,
    val groupId: String?
)
