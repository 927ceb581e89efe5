/*
 * Carries four optional integer amounts and an optional reason, and moves them through a Parcel.
 * Each nullable Int is written as a 0/1 presence flag, followed by the value only when it is
 * present. The Parcel constructor reads the flag first to decide whether to read a value, so
 * reader and writer must keep the same order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Adjustments(
    val alvanex: Int?,
    val driver: Int?,
    val customer: Int?,
    val restaurant: Int?,
    val reason: String?
) : Parcelable {
    /**
     * Each argument uses one readInt for the flag, and only a nonzero flag uses a second readInt.
     * For example, the sequence 1, 5, 0 gives alvanex=5 and driver=null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    /**
     * Order is alvanex, driver, customer, restaurant, reason. For example, alvanex=5 and driver=null
     * write 1, 5, 0 before customer's flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        alvanex?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        driver?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        customer?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        restaurant?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Adjustments> {
        override fun createFromParcel(parcel: Parcel): Adjustments {
            return Adjustments(parcel)
        }

        override fun newArray(size: Int): Array<Adjustments?> {
            return arrayOfNulls(size)
        }
    }
}
