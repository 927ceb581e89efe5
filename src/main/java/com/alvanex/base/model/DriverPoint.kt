/*
 * Models a point as a type string and a list of coordinates, parcelled as the string, then the
 * list size, then each double.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class  DriverPoint(
    val type: String="",
    val coordinates: List<Double> = emptyList()
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        // The size goes first so the reader knows how many doubles to take: [1.5, 2.5] writes 2,
        // 1.5, 2.5.
        writeInt(coordinates.size)
        coordinates.forEach {
            writeDouble(it)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DriverPoint> = object : Parcelable.Creator<DriverPoint> {
            override fun createFromParcel(parcel: Parcel) = DriverPoint(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DriverPoint>(size)
        }
    }

    /**
     * type is non-null when written, so the !! expects the string to be present.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            // MutableList runs the lambda once per index in order, so the doubles fill the list in
            // the order they were written.
            MutableList(it) { _ ->
                parcel.readDouble()
            }
        } )
}
