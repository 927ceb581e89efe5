/*
 * Carries an estimate record, with optional nested extra figures and a list of named extra data,
 * through an Android Parcel. writeToParcel and the private Parcel constructor must stay in
 * lockstep. Each nullable number is written as a presence int (1 or 0), followed by the value only
 * when it is 1, and the constructor reads the same slots in the same order. Nested EstimateExtra
 * and ExtraData items are written inline by their own writeToParcel and rebuilt through their
 * CREATOR objects, so no class names go into the parcel.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Estimate(
    val avgEstimate: Int?,
    val avg: Double?,
    val min: Double?,
    val max: Double?,
    val deadline: String?,
    val extra: EstimateExtra?,
    val extraData: List<ExtraData>? = null
) : Parcelable {
    /**
     * Reads the slots in declared order, and a 0 flag skips the value. For avg = null and min =
     * 2.5, the avg and min slots hold 0, then 1 and 2.5, and reading consumes exactly those.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) EstimateExtra.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            // The count written ahead of the items sizes the list, and the loop must read exactly
            // that many items or every later read would shift.
            val len = parcel.readInt()
            val a = ArrayList<ExtraData>(len)
            for (i in 0 until len) {
                a.add(ExtraData.CREATOR.createFromParcel(parcel))
            }
            a
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        avgEstimate?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        avg?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        min?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        max?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // No presence flag is written here, because Parcel.writeString records a null string
        // itself.
        parcel.writeString(deadline)
        extra?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        extraData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.map {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Estimate> {
        override fun createFromParcel(parcel: Parcel): Estimate {
            return Estimate(parcel)
        }

        override fun newArray(size: Int): Array<Estimate?> {
            return arrayOfNulls(size)
        }
    }
}
