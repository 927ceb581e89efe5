/*
 * Holds two nullable Ints and a nullable originalRests string, and writes them to a Parcel by
 * hand.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class QuoteDelivery(val amount: Int?, val originalRests: String?, val delivery: Int? = null) :
    Parcelable {
    /**
     * Each Int is read as a presence flag followed by its value: amount = null is written as 0
     * alone, and amount = 5 as 1 then 5. This constructor must mirror the order used by
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        } else parcel.writeInt(0)
        parcel.writeString(originalRests)
        if (delivery != null) {
            parcel.writeInt(1)
            parcel.writeInt(delivery)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteDelivery> {
        override fun createFromParcel(parcel: Parcel): QuoteDelivery {
            return QuoteDelivery(parcel)
        }

        override fun newArray(size: Int): Array<QuoteDelivery?> {
            return arrayOfNulls(size)
        }
    }
}
