/*
 * Holds an optional list of coupon options and an optional selection, and writes both to a Parcel
 * by hand. Each nullable value is preceded by a 1 or 0 presence flag, and the list is also
 * preceded by its size; createFromParcel reads these back in the same order.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class QuoteCoupon(
    val options: ArrayList<Coupon>? = null,
    val selected: CouponSelected? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (options != null) {
                writeInt(1)
                writeInt(options.size)
                options.forEach { it.writeToParcel(this, 0) }
            } else writeInt(0)
            if (selected != null) {
                writeInt(1)
                selected.writeToParcel(this, 0)
            } else writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteCoupon> {
        override fun createFromParcel(parcel: Parcel): QuoteCoupon {
            return parcel.run {
                QuoteCoupon(
                    if (readInt() != 0) ArrayList<Coupon>().apply {
                        var size = readInt()
                        // Counts size down to zero. With two coupons in options, the parcel holds
                        // 1, then 2, then the two coupons, and this loop adds exactly two.
                        while (size-- != 0) add(Coupon.CREATOR.createFromParcel(this@run))
                    } else null,
                    if (readInt() != 0) CouponSelected.CREATOR.createFromParcel(this@run) else null
                )
            }
        }

        override fun newArray(size: Int): Array<QuoteCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
