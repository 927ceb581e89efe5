/*
 * Carries a referral code with an optional reward, banner and share data, and flattens them into a
 * Parcel; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class CustomerRefer(
    val code: String,
    var reward: Int? = 1000,
    var banner: ReferBanner? = null,
    var share: ReferShare? = null
) : Parcelable {
    /**
     * Each optional field is preceded by an int flag, and a flag of 0 means the value was absent
     * and nothing follows it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) ReferBanner.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ReferShare.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(if (reward != null) 1 else 0)
        // For example, a reward of 1000 writes 1 then 1000, while a null reward writes only 0.
        if (reward != null) parcel.writeInt(reward!!)
        parcel.writeInt(if (banner !== null) 1 else 0)
        banner?.writeToParcel(parcel, 0)
        parcel.writeInt(if (share !== null) 1 else 0)
        share?.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerRefer> {
        override fun createFromParcel(parcel: Parcel): CustomerRefer {
            return CustomerRefer(parcel)
        }

        override fun newArray(size: Int): Array<CustomerRefer?> {
            return arrayOfNulls(size)
        }
    }
}
