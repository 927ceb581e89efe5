/*
 * Describes an extra fee with a localized name, a price, a cost and an optional flag, and writes
 * it to a Parcel. The name goes through writeParcelable, then each nullable field is written as a
 * presence int followed by its value.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.alvanex.base.model.InternationalizationContent

data class ExtraFee(val name: InternationalizationContent?,
                    val price: Int?,
                    val cost: Int?,
                    val extraFee: Boolean? = null) : Parcelable {
    /**
     * The Boolean takes two ints: true is 1,1, false is 1,0 and null is a single 0. readParcelable
     * resolves the name's class with ExtraFee's class loader.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ExtraFee::class.java.classLoader),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor's reads: name, price, cost, then the Boolean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(name, flags)
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeInt(price)
        } else {
            parcel.writeInt(0)
        }

        if (cost != null) {
            parcel.writeInt(1)
            parcel.writeInt(cost)
        } else {
            parcel.writeInt(0)
        }

        if (extraFee != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (extraFee) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<ExtraFee> {
        override fun createFromParcel(parcel: Parcel): ExtraFee {
            return ExtraFee(parcel)
        }

        override fun newArray(size: Int): Array<ExtraFee?> {
            return arrayOfNulls(size)
        }
    }
}
