/*
 * Holds optional delivery stats and parcels them as a presence int followed, when delivery is set,
 * by the delivery's own fields.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class RegionStats(
    val delivery: RegionDelivery?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (delivery != null) {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegionStats> {
        override fun createFromParcel(parcel: Parcel): RegionStats {
            // A flag of 0 yields a null delivery without reading further, so stats with no
            // delivery take up a single int.
            return RegionStats(
                delivery = if (parcel.readInt() != 0) RegionDelivery.CREATOR.createFromParcel(parcel) else null
            )
        }
        override fun newArray(size: Int): Array<RegionStats?> = arrayOfNulls(size)
    }
}
