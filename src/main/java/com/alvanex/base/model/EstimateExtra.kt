/*
 * Holds five optional double figures for an estimate and moves them through a Parcel. Each field
 * is a presence int followed by its double only when non-null, written and read in declared order.
 * Estimate embeds this layout directly inside its own parcel data, so any change here shifts
 * everything Estimate reads afterwards.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class EstimateExtra(
    val oldAvg: Double?,
    val trafficRate: Double?,
    val etaRate: Double?,
    val currentEta: Double?,
    val regionEtaHourly: Double?
) : Parcelable {
    /**
     * With all five fields null, the parcel holds just five zero ints. With only etaRate set, it
     * holds 0, 0, 1, the double, 0, 0.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        oldAvg?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        trafficRate?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        etaRate?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        currentEta?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        regionEtaHourly?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EstimateExtra> {
        override fun createFromParcel(parcel: Parcel): EstimateExtra {
            return EstimateExtra(parcel)
        }

        override fun newArray(size: Int): Array<EstimateExtra?> {
            return arrayOfNulls(size)
        }
    }
}
