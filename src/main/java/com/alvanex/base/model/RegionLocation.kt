/*
 * Carries a location type and its coordinate list through a Parcel, writing the list as a count
 * followed by each double.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class RegionLocation(
    val type: String,
    val coordinates: List<Double>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The count must come before the values because createFromParcel reads back exactly that
        // many doubles, in the same order.
        parcel.writeInt(coordinates.size)
        coordinates.forEach { parcel.writeDouble(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegionLocation> {
        override fun createFromParcel(parcel: Parcel): RegionLocation {
            val type = parcel.readString()!!
            val size = parcel.readInt()
            val coordinates = ArrayList<Double>(size)
            repeat(size) { coordinates.add(parcel.readDouble()) }
            return RegionLocation(type, coordinates)
        }
        override fun newArray(size: Int): Array<RegionLocation?> = arrayOfNulls(size)
    }
}
