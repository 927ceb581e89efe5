/*
 * Moves an integer list through an Android Parcel as a count followed by each value, read back in
 * the same order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class FoodAnalytics (
    val history: List<Int>
): Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<Int>().apply {
            // The count written first by writeToParcel sets how many values to read.
            val size = parcel.readInt()
            repeat(size) { add(parcel.readInt()) }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(history.size)
        history.forEach { dest.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<FoodAnalytics> {
        override fun createFromParcel(parcel: Parcel): FoodAnalytics = FoodAnalytics(parcel)

        override fun newArray(size: Int): Array<FoodAnalytics?> = arrayOfNulls(size)
    }
}
