/*
 * Holds a coupon customer's identifier, which Gson maps from the JSON key _id. It is made
 * Parcelable by writing and reading that single string.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponCustomer(
    @SerializedName("_id")
    val id: String
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string, because id is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponCustomer> {
        override fun createFromParcel(parcel: Parcel): CouponCustomer {
            return CouponCustomer(parcel)
        }

        override fun newArray(size: Int): Array<CouponCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
