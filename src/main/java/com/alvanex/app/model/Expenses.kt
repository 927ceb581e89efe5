/*
 * Holds an order's optional cost breakdown (delivery, delta, service, tax, amount, notes, tip and
 * express delivery) and flattens it into an Android Parcel. Every field is written as an int
 * presence flag, 1 or 0, followed by its value only when the flag is 1. The Parcel constructor
 * reads the fields back in exactly the order writeToParcel writes them. Nested values write their
 * own fields inline into the same parcel, so each nested creator must consume exactly what its
 * writeToParcel produced.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class Expenses(val delivery: QuoteDelivery? = null,
                    val delta: Int? = null,
                    val service: Int? = null,
                    val tax: Int? = null,
                    val amount: Int? = null,
                    val notes: QuoteNotes? = null,
                    val tip: QuoteTip? = null,
                    val expressDelivery: ExpressDelivery? = null) : Parcelable {
    /**
     * Reads a flag before each field and reads the value only when the flag is nonzero. For
     * example, delta = 5 appears as 1 then 5, while a null delta is a lone 0, so the next int read
     * is already service's flag.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                QuoteDelivery.CREATOR.createFromParcel(parcel)
            } else null,
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            if (parcel.readInt() != 0) {
                QuoteNotes.CREATOR.createFromParcel(parcel)
            } else null,
            if (parcel.readInt() != 0) {
                QuoteTip.CREATOR.createFromParcel(parcel)
            } else null,
            if (parcel.readInt() != 0) ExpressDelivery.CREATOR.createFromParcel(parcel) else null) {
    }

    /**
     * Reordering these blocks or adding a field here needs the same change in the constructor,
     * otherwise every later read shifts onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (delivery != null) {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (delta != null) {
            parcel.writeInt(1)
            parcel.writeInt(delta)
        } else {
            parcel.writeInt(0)
        }

        if (service != null) {
            parcel.writeInt(1)
            parcel.writeInt(service)
        } else {
            parcel.writeInt(0)
        }

        if (tax != null) {
            parcel.writeInt(1)
            parcel.writeInt(tax)
        } else {
            parcel.writeInt(0)
        }

        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        } else {
            parcel.writeInt(0)
        }
        if (notes != null) {
            parcel.writeInt(1)
            notes?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (tip != null) {
            parcel.writeInt(1)
            tip?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (expressDelivery != null) {
            parcel.writeInt(1)
            expressDelivery?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator through this companion; newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Expenses> {
        override fun createFromParcel(parcel: Parcel): Expenses {
            return Expenses(parcel)
        }

        override fun newArray(size: Int): Array<Expenses?> {
            return arrayOfNulls(size)
        }
    }

}
