package com.alvanex.base.model

/**
 * The carts this device holds in a group order. Not Parcelable; a null field is left out of the
 * request.
 */
data class UpdateOrderGroupReq(val items: List<Cart>?, val deviceId: String?, val groupId: String?)
