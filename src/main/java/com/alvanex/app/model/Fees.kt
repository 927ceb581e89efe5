/*
 * Holds integer fee amounts and a nested tip, and writes them to an Android Parcel in a fixed
 * order that Creator reads back in the same order. The tip sits inline between credit and service
 * through its own writeToParcel, so any change to the FeesTip layout shifts how service is read
 * here.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.Discount
import kotlin.math.roundToInt

data class Fees(
        var diff: Int = 0,
        var subtotal: Int = 0,
        var tax: Int = 0,
        var delivery: Int = 0,
        var credit: Int = 0,
        var tip: FeesTip = FeesTip(0.0, 0, 0),
        var service: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(diff)
        dest.writeInt(subtotal)
        dest.writeInt(tax)
        dest.writeInt(delivery)
        dest.writeInt(credit)
        tip.writeToParcel(dest, 0)
        dest.writeInt(service)
    }

    class Creator : Parcelable.Creator<Fees> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; reordering either side
         * shifts every later field.
         */
        override fun createFromParcel(source: Parcel): Fees = Fees(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                FeesTip.CREATOR.createFromParcel(source),
                source.readInt()
        )

        override fun newArray(size: Int): Array<Fees?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Fees> = Creator()

        /**
         * Returns factor times total plus flat, rounded to the nearest Int, or 0 when rate, factor
         * or flat is null; e.g. factor 0.05, flat 100, total 2000 gives 100.0 + 100 = 200.
         */
        fun calculateService(total: Int, rate: Discount?): Int {
            val factor = if (rate?.factor != null && rate?.flat != null) {
                rate.factor?.times(total)?.plus(rate?.flat ?: 0)?.roundToInt()
            } else {
                0
            }
            return factor ?: 0
        }
    }
}
