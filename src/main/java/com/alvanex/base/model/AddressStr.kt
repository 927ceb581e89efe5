/*
 * Wraps one string as the plain-text Address subtype and parcels it as a single string, which
 * CREATOR reads back through the Parcel constructor.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

class AddressStr(val v1: String): Address(), Parcelable {
    /**
     * A null string in the parcel throws here because of !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(v1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressStr> {
        override fun createFromParcel(parcel: Parcel): AddressStr {
            return AddressStr(parcel)
        }

        override fun newArray(size: Int): Array<AddressStr?> {
            return arrayOfNulls(size)
        }
    }
}
