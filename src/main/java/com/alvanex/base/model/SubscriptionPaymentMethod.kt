/*
 * Parcelable holder for a payment method's id, brand, last4 and nullable applePay flag, written
 * and read in one fixed order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPaymentMethod(
    val id: String?,
    val brand: String?,
    val last4: String?,
    val applePay: Boolean?
) : Parcelable {
    /**
     * Strings come back as written, nulls included, and a nonzero presence int precedes the
     * applePay int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brand)
        parcel.writeString(last4)
        // The separate presence int keeps null apart from false: null writes 0 alone, and false
        // writes 1 then 0.
        parcel.writeInt(if (applePay != null) 1 else 0)
        if (applePay != null) {
            parcel.writeInt(if (applePay) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPaymentMethod {
            return SubscriptionPaymentMethod(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
