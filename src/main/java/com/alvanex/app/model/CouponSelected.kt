/*
 * Pairs an optional coupon with optional adjustments and makes the pair Parcelable. The coupon is
 * written inline behind a presence flag, and the adjustments are written as a nested parcelable.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.Adjustments

data class CouponSelected(
    val coupon: Coupon? = null,
    val adjustments: Adjustments? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) Coupon.CREATOR.createFromParcel(parcel) else null },
        parcel.readParcelable(CouponSelected::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The coupon goes through its own writeToParcel rather than writeParcelable. The reader
        // must therefore call Coupon.CREATOR directly after seeing flag 1, not readParcelable.
        coupon?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        parcel.writeParcelable(adjustments, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponSelected> {
        override fun createFromParcel(parcel: Parcel): CouponSelected {
            return CouponSelected(parcel)
        }

        override fun newArray(size: Int): Array<CouponSelected?> {
            return arrayOfNulls(size)
        }
    }
}
