/*
 * Holds a value that is either a double or a boolean, and each variant parcels only its own value.
 * Nothing written identifies the variant, so a reader must already know which CREATOR to use.
 * doubleValue returns the number for the double variant and null for the bool variant.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

sealed class RequireTip: Parcelable {
    data class double(val v1: Double): RequireTip() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(v1)
        }
        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<double> {
            override fun createFromParcel(parcel: Parcel) = double(parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<double>(size)
        }
    }
    data class bool(val v1: Boolean): RequireTip() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The boolean is written as an int, 1 for true and 0 for false, and the reader treats
            // any nonzero int as true.
            parcel.writeInt(if (v1) 1 else 0)
        }
        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<bool> {
            override fun createFromParcel(parcel: Parcel) = bool(parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<bool>(size)
        }
    }
    fun doubleValue(): Double? {
        return when (this) {
            is double -> v1
            else -> null
        }
    }
}
