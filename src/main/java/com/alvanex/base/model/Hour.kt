/*
 * Holds a start and end value with a day-of-week number and an optional type string, and flattens
 * them into an Android Parcel so an equal Hour can be rebuilt on the other side.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Hour(
        val start: Int,
        val end: Int,
        val dayOfWeek: Int,
        val type: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(start)
        writeInt(end)
        writeInt(dayOfWeek)
        writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hour> = object : Parcelable.Creator<Hour> {
            // Reads the fields in exactly the order writeToParcel wrote them; reordering either
            // side would shift every value into the wrong property.
            override fun createFromParcel(parcel: Parcel) = Hour(
                    start = parcel.readInt(),
                    end = parcel.readInt(),
                    dayOfWeek = parcel.readInt(),
                    type = parcel.readString()
            )

            override fun newArray(size: Int): Array<Hour?> = arrayOfNulls(size)
        }
    }
}
