/*
 * Wraps a single non-null type string and parcels it as one written string.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class RegionGeometry(
    val type: String
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(type)
        Unit
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionGeometry> =
            object : Parcelable.Creator<RegionGeometry> {
                // The !! throws NullPointerException if the parcel yields a null string, since
                // type cannot be null.
                override fun createFromParcel(source: Parcel) = RegionGeometry(
                    type = source.readString()!!
                )

                override fun newArray(size: Int): Array<RegionGeometry?> = arrayOfNulls(size)
            }
    }
}
