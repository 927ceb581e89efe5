/*
 * Carries a self-delivery quote's id and optional fee between Android components as a Parcelable,
 * and Gson maps the JSON key _id to id.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelfDeliveryQuote(
    @SerializedName("_id")
    val id: String,
    val fee: Double?,
) : Parcelable {
    /**
     * Reads in the order writeToParcel wrote: id, then an int flag, and a double only when the
     * flag is nonzero, so flag 0 yields a null fee; a null id throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // presence flag first, then the value when present
        if (fee != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fee)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfDeliveryQuote> {
        override fun createFromParcel(parcel: Parcel): SelfDeliveryQuote {
            return SelfDeliveryQuote(parcel)
        }

        override fun newArray(size: Int): Array<SelfDeliveryQuote?> {
            return arrayOfNulls(size)
        }
    }
}
