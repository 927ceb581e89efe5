/*
 * Describes a restaurant's delivery terms; @Parcelize generates the Parcelable code so instances
 * can pass between Android components.
 */
package com.alvanex.base.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RestaurantDelivery(
    val estimate: Estimate? = null,
    val fee: Fee? = null,
    val fees: List<DeliveryZoneFees?>? = null,
    val minimum: Int? = null,
    val provider: String? = null,
    val busy: Boolean? = null,
    val scheduled: Boolean? = null
) : Parcelable
