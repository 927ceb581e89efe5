/*
 * Describes one time window of a quote and makes it parcelable. It holds the id, which Gson maps
 * from the JSON key "_id", plus start and end strings, capacity, a used count, a nested
 * WindowsRestaurant and two timestamps. Strings are written directly, while the nullable Ints and
 * the restaurant are each preceded by a 1 or 0 presence flag. formattedTime is the only var and is
 * parcelled too, so a value set after construction survives the round trip.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuoteWindows(
    @SerializedName("_id") val id: String? = null,
    val end: String? = null,
    val start: String? = null,
    val capacity: Int? = null,
    val restaurant: WindowsRestaurant? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null,
    val used: Int? = null,
    var formattedTime: String? = null
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) WindowsRestaurant.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    /**
     * Example: with capacity 10 and no restaurant, the parcel holds three strings, then 1, 10,
     * then 0, then the remaining fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(end)
        parcel.writeString(start)
        capacity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The restaurant's fields are written inline after flag 1. Every later read relies on
        // WindowsRestaurant.createFromParcel consuming exactly what its writeToParcel wrote.
        restaurant?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        used?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // This field is written last to match the final readString in the constructor.
        parcel.writeString(formattedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteWindows> {
        override fun createFromParcel(parcel: Parcel): QuoteWindows {
            return QuoteWindows(parcel)
        }

        override fun newArray(size: Int): Array<QuoteWindows?> {
            return arrayOfNulls(size)
        }
    }
}
