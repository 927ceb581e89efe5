/*
 * Bundles an integer point with a distance value as one immutable value.
 */
package com.alvanex.app.features.luckymenu.data

data class LuckyCoordinate(
    val pointX: Int,
    val pointY: Int,
    val distance: Double
)
