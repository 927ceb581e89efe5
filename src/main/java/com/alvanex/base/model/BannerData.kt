/*
 * Wraps an optional SubscriptionPlan and parcels it as a 0/1 flag, followed when set by the plan's
 * own fields. The Parcel constructor reads these back through SubscriptionPlan.CREATOR.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class BannerData(val plan: SubscriptionPlan?) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) SubscriptionPlan.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null plan writes only the 0 flag.
        plan?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)

        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerData> {
        override fun createFromParcel(parcel: Parcel): BannerData {
            return BannerData(parcel)
        }

        override fun newArray(size: Int): Array<BannerData?> {
            return arrayOfNulls(size)
        }
    }
}
