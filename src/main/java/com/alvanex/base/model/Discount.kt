/*
 * Holds an optional flat discount amount and an optional multiplying factor, and parcels each
 * behind its own presence flag so either can be null on its own.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Discount(val flat: Int?, val factor: Double?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each nullable field becomes a flag, followed by the value only when it is present:
            // flat = 5, factor = null writes the ints 1, 5, 0.
            if (flat != null) {
                writeInt(1)
                writeInt(flat)
            } else {
                writeInt(0)
            }
            if (factor != null) {
                writeInt(1)
                writeDouble(factor)
            } else {
                writeInt(0)
            }
        }
    }
    companion object {
        @Suppress("UNUSED")
        @JvmField val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {
            override fun createFromParcel(parcel: Parcel) = Discount(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Discount>(size)
        }
    }
    /**
     * Arguments are evaluated left to right, so flat's flag and value are consumed before factor's
     * flag is read.
     */
    private constructor(parcel: Parcel) : this(
        with(parcel) { if (readInt() != 0) parcel.readInt() else null },
        with(parcel) { if (readInt() != 0) parcel.readDouble() else null })
}
