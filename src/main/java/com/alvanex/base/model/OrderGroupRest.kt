/*
 * Holds a restaurant id and an optional InternationalizationContent name.
 */
package com.alvanex.base.model

data class OrderGroupRest(
    val id: String,
    val name: InternationalizationContent?,
)
