/*
 * Holds a response's list of place results together with its status string.
 */
package com.alvanex.map.model

data class UserAddress (
        val results: List<PlaceDetailResult>,
        val status: String
)
