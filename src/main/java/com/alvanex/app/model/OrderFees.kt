/*
 * Parcelable holder of nullable order fee amounts; tax, tip and diff stay mutable and default to
 * null.
 */
package com.alvanex.app.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderFees(
    val credit: Int?,
    val delivery: Int?,
    val delta: Int?,
    val service: Int?,
    var tax: Int? = null,
    var tip: OrderTips? = null,
    var diff: Int? = null
) : Parcelable
