/*
 * Parcelable weekly time slot: a day of week plus start and end ints, flattened to three ints.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class MenuHour(
    val end: Int,
    val dayOfWeek: Int,
    val start: Int
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes (end, dayOfWeek, start); reordering either
     * side would silently swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(end)
        parcel.writeInt(dayOfWeek)
        parcel.writeInt(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuHour> {
        override fun createFromParcel(parcel: Parcel): MenuHour {
            return MenuHour(parcel)
        }

        override fun newArray(size: Int): Array<MenuHour?> {
            return arrayOfNulls(size)
        }
    }
}
