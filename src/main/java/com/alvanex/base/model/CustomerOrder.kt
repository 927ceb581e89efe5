/*
 * Holds an order's id and creation time, filled from JSON by Gson and passed between Android
 * components as a Parcel, where both strings are written and read in the same fixed order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "_id" is mapped onto id; createdAt keeps its own name.
 */
data class CustomerOrder(@SerializedName("_id") val id: String?, val createdAt: String?)
    : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerOrder> {
        override fun createFromParcel(parcel: Parcel): CustomerOrder {
            return CustomerOrder(parcel)
        }

        override fun newArray(size: Int): Array<CustomerOrder?> {
            return arrayOfNulls(size)
        }
    }
}
