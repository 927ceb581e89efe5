/*
 * Models a cutoff that is either a structured CutoffObj or a bare double, with each variant
 * writing only its own payload to a Parcel.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

sealed class Cutoff : Parcelable {
    data class innerItem(val v1: CutoffObj) : Cutoff() {
        /**
         * No marker for the variant is written, so a reader must already know which CREATOR to
         * use.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            v1.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<innerItem> {
            override fun createFromParcel(parcel: Parcel) = innerItem(CutoffObj.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<innerItem>(size)
        }
    }

    data class double(val v1: Double) : Cutoff() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one double, which createFromParcel reads back with readDouble.
            parcel.writeDouble(v1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<double> {
            override fun createFromParcel(parcel: Parcel) = double(parcel.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<double>(size)
        }
    }
}
