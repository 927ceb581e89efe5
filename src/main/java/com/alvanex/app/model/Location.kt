/*
 * Stores a location type with its coordinates, exposes both as a map, and parcels the list as a
 * count then each value.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class Location(val type: String, val coordinates: List<Double>) : Parcelable {

    fun getDictionary() = mapOf("type" to type, "coordinates" to coordinates)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        // The size goes first so the reader knows how many doubles follow; a two-value list writes
        // 2, then both values.
        writeInt(coordinates.size)
        coordinates.forEach { writeDouble(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(
                    parcel.readString()!!,
                    ArrayList<Double>().apply {
                        // An empty list reads back as an empty ArrayList.
                        repeat(parcel.readInt()) {
                            add(parcel.readDouble()) }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }
}
