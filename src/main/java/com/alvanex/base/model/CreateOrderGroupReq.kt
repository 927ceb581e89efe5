package com.alvanex.base.model

/**
 * Request payload that starts a group order or joins one (groupId set). The caller passes what it
 * knows; a null field is left out of the request.
 */
data class CreateOrderGroupReq (
    val customerId: String?,
    val deviceId: String?,
    val items: List<Cart>?,
    val restaurant: OrderGroupRest?,
    val owner: Boolean,
    val nickName: String?,
    val groupId: String?
)
