/*
 * Holds a double factor and an int flat amount, both non-null and defaulting to zero. It parcels
 * them with no presence flags as a double followed by an int, which the private constructor reads
 * back in the same order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Fee (
    val factor: Double = 0.0,
    val flat: Int = 0
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(factor)
        parcel.writeInt(flat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fee> {
        override fun createFromParcel(parcel: Parcel): Fee {
            return Fee(parcel)
        }

        override fun newArray(size: Int): Array<Fee?> {
            return arrayOfNulls(size)
        }
    }
}
