/*
 * Groups three boolean flags into one immutable value with data-class equality.
 */
package com.alvanex.base.model

data class Preferences(
        val dailyReport: Boolean,
        val autoConfirm: Boolean,
        val driverCopy: Boolean
)
