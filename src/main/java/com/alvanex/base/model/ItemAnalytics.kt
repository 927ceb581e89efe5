/*
 * Wraps a single popularity integer so that Item can write it into an Android Parcel and read it
 * back as one int.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class ItemAnalytics(
        val popularity: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(popularity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemAnalytics> = object : Parcelable.Creator<ItemAnalytics> {
            // Reads the one int that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = ItemAnalytics(parcel.readInt())
            override fun newArray(size: Int): Array<ItemAnalytics?> = arrayOfNulls(size)
        }
    }
}
