/*
 * Holds an optional enabled flag, balance and amount, and parcels each as a presence int (1 or 0)
 * followed by its value only when present. The private constructor reads them in that order, so
 * Reward(true, null, 5) writes 1, 1, 0, 1, 5.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Reward(
    var enabled: Boolean?,
    var balance: Int?,
    val amount: Int?
) : Parcelable {
    private constructor(p: Parcel) : this(
            if (p.readInt() != 0) p.readInt() != 0 else null,
            if (p.readInt() != 0) p.readInt() else null,
            if (p.readInt() != 0) p.readInt() else null)

    override fun writeToParcel(p: Parcel, flags: Int) {
        enabled?.let { p.writeInt(1); p.writeInt(if (it) 1 else 0) } ?: p.writeInt(0)
        balance?.let { p.writeInt(1); p.writeInt(it) } ?: p.writeInt(0)
        amount?.let { p.writeInt(1); p.writeInt(it) } ?: p.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel) = Reward(parcel)
        override fun newArray(size: Int): Array<Reward?> = Array(size) { null }
    }
}
