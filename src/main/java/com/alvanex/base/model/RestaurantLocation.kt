/*
 * Stores a location as a type string plus a list of coordinates, and can write itself to an
 * Android Parcel and be rebuilt from one. Reading must follow the write order: the string first,
 * then the double array.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class RestaurantLocation(
    val type: String,
    val coordinates: List<Double>
) : Parcelable {
    /**
     * Both `!!` assertions throw if the parcel holds null at these positions, so this constructor
     * only accepts data written by `writeToParcel`.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createDoubleArray()!!.toMutableList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The list is written as a primitive array, so an empty list comes back as an empty list.
        parcel.writeDoubleArray(coordinates.toDoubleArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantLocation> {
        override fun createFromParcel(parcel: Parcel): RestaurantLocation {
            return RestaurantLocation(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantLocation?> {
            return arrayOfNulls(size)
        }
    }
}
