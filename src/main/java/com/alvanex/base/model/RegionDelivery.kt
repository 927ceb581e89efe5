/*
 * Holds optional avg and std doubles plus a list of hourly doubles, and moves them through a
 * Parcel as two flagged doubles, then a size-prefixed list, which the Parcel constructor reads in
 * the same order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class RegionDelivery(
        val avg: Double?,
        val std: Double?,
        val hourly: List<Double>
) : Parcelable {
    /**
     * Each flag is read before its double, so a null avg consumes only one int. hourly is rebuilt
     * by reading the count first, then that many doubles; a list of 3 is stored as the int 3
     * followed by three doubles.
     */
    constructor(source: Parcel) : this(
            avg = if (source.readInt() != 0) source.readDouble() else null,
            std = if (source.readInt() != 0) source.readDouble() else null,
            hourly = List<Double>(source.readInt()) { index -> source.readDouble() }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        avg?.let{
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        std?.let{
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        writeInt(hourly.size)

        var i = 0
        while (i < hourly.size) {
            writeDouble(hourly[i])
            i += 1
        }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionDelivery> = object : Parcelable.Creator<RegionDelivery> {
            override fun createFromParcel(source: Parcel): RegionDelivery = RegionDelivery(source)
            override fun newArray(size: Int): Array<RegionDelivery?> = arrayOfNulls(size)
        }
    }
}
