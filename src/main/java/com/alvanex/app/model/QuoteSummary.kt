/*
 * Carries six optional integer price figures of a quote through an Android Parcel. Each figure is
 * written as a presence flag, 1 or 0, and the value follows only when the flag is 1. The secondary
 * constructor reads the same pairs back in declaration order, and the CREATOR companion hands that
 * constructor to the framework. The parcel holds no field names, so write order and read order
 * must stay identical.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class QuoteSummary(
    val foodSubtotal: Int? = null,
    val subtotal: Int? = null,
    val finalSubtotal: Int? = null,
    val total: Int? = null,
    val finalTotal: Int? = null,
    val finalFoodSubtotal: Int? = null
) : Parcelable {
    /**
     * Example: foodSubtotal = 500 with the other five null writes 1, 500, 0, 0, 0, 0, 0. Reading
     * takes flag 1 and then 500, and each later flag of 0 yields null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Each let block ends with writeInt, which returns Unit and so is never null. The elvis branch
     * that writes 0 therefore runs only when the field itself is null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        foodSubtotal?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        subtotal?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        finalSubtotal?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        total?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        finalTotal?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        finalFoodSubtotal?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteSummary> {
        override fun createFromParcel(parcel: Parcel): QuoteSummary {
            return QuoteSummary(parcel)
        }

        override fun newArray(size: Int): Array<QuoteSummary?> {
            return arrayOfNulls(size)
        }
    }
}
