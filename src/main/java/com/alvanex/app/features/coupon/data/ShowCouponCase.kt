/*
 * Two-value enum that can travel in a Parcel by writing its constant name as a string and
 * restoring it with valueOf on read.
 */
package com.alvanex.app.features.coupon.data

import android.os.Parcel
import android.os.Parcelable

enum class ShowCouponCase: Parcelable {
    all, customer;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowCouponCase> = Creator()
    }

    class Creator: Parcelable.Creator<ShowCouponCase> {
        override fun createFromParcel(`in`: Parcel): ShowCouponCase {
            // valueOf throws if the string is not a constant name, and !! throws if the read
            // string is null.
            return ShowCouponCase.valueOf(`in`.readString()!!)
        }

        override fun newArray(size: Int): Array<ShowCouponCase?> {
            return arrayOfNulls(size)
        }
    }
}
