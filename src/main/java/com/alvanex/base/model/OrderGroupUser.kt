/*
 * Holds a device id, an optional customer id and a nickname together.
 */
package com.alvanex.base.model

data class OrderGroupUser(
        val deviceId: String,
        val customerId: String?,
        val nickName: String
)
