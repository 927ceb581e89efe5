/*
 * Carries a delivery zone's fee settings (an optional Adjustments, a delivery amount and a
 * minimum) and flattens them into a Parcel one field at a time.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryZoneFees(
    val adjustments: Adjustments?,
    val delivery: Int,
    val minimum: Double
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // A 1 or 0 flag goes first so the reader knows whether Adjustments data follows; a null
        // adjustments writes only 0, then delivery and minimum.
        if (adjustments != null) {
            writeInt(1)
            adjustments.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        writeInt(delivery)
        writeDouble(minimum)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryZoneFees> = object : Parcelable.Creator<DeliveryZoneFees> {
            override fun createFromParcel(parcel: Parcel) = DeliveryZoneFees(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DeliveryZoneFees>(size)
        }
    }
    /**
     * Reads the flag, then delivery, then minimum, in write order; reordering either side would
     * shift every later value.
     */
    private constructor(parcel: Parcel) : this(
        with(parcel) { if (readInt() != 0) Adjustments.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt(),
        parcel.readDouble())
}
