package com.alvanex.base.model

/**
 * Not Parcelable, and all three fields are non-null.
 */
data class UpdateOrderGroupReq(val items: List<Cart>, val deviceId: String, val groupId: String)
