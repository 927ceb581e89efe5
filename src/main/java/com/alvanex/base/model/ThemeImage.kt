/*
 * Holds a pair of nullable strings for light and dark theme variants and moves them through a
 * Parcel as two strings, light then dark.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class ThemeImage(
    val light: String?,
    val dark: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, and nulls survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(light)
        parcel.writeString(dark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeImage> {
        override fun createFromParcel(parcel: Parcel): ThemeImage {
            return ThemeImage(parcel)
        }

        override fun newArray(size: Int): Array<ThemeImage?> {
            return arrayOfNulls(size)
        }
    }
}
