/*
 * Holds a tip as a percentage plus two integer amounts and parcels them as one double followed by
 * two ints. Fees embeds this layout inline in its own parcel, so this read and write order also
 * governs Fees.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class FeesTip(
        var percent: Double,
        var amount: Int,
        var total: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(percent)
        dest.writeInt(amount)
        dest.writeInt(total)
    }

    class Creator : Parcelable.Creator<FeesTip> {
        /**
         * Must read the double first and then the two ints, mirroring writeToParcel.
         */
        override fun createFromParcel(source: Parcel): FeesTip = FeesTip(
                source.readDouble(),
                source.readInt(),
                source.readInt()
        )

        override fun newArray(size: Int): Array<FeesTip?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeesTip> = Creator()
    }
}
