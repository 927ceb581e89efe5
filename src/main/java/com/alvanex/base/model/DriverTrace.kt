/*
 * Pairs an optional DriverPoint location with a polyline string and parcels them, nesting the
 * point's own parcel data after a presence flag.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class DriverTrace (
    val location: DriverPoint?,
    val polyline: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 1 flag comes before the point's inline data; with no location only 0 is written,
            // and the polyline follows directly.
            if (location != null) {
                writeInt(1)
                location.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeString(polyline)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DriverTrace> = object : Parcelable.Creator<DriverTrace> {
            override fun createFromParcel(parcel: Parcel) =
                DriverTrace(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DriverTrace>(size)
        }
    }
    /**
     * Reads the flag, lets DriverPoint.CREATOR consume the nested fields when the flag is set, and
     * then reads the polyline, matching the write order.
     */
    private constructor(parcel: Parcel) : this(
        with(parcel) {if (readInt() != 0) DriverPoint.CREATOR.createFromParcel(parcel)  else null },
        parcel.readString())
}
