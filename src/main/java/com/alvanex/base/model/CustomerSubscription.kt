/*
 * Describes a customer's subscription, with its plan, payment method, status and period or
 * cancellation timestamps as strings, and carries it across a Parcel.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class CustomerSubscription(
    val id: String?,
    val plan: SubscriptionPlan?,
    val paymentMethod: SubscriptionPaymentMethod?,
    val status: String?,
    val currentPeriodStartAt: String?,
    val currentPeriodEndAt: String?,
    val cancelAt: String?,
    val canceledAt: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; strings go through readString
     * so nulls survive, while the two nested objects use a 1/0 presence flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) SubscriptionPlan.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) SubscriptionPaymentMethod.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Writing 0 and skipping the nested write lets the constructor return null without
        // consuming any bytes for the plan.
        parcel.writeInt(if (plan !== null) 1 else 0)
        plan?.writeToParcel(parcel, 0)
        parcel.writeInt(if (paymentMethod !== null) 1 else 0)
        paymentMethod?.writeToParcel(parcel, 0)
        // Status and timestamps are kept as raw strings, and no parsing happens here.
        parcel.writeString(status)
        parcel.writeString(currentPeriodStartAt)
        parcel.writeString(currentPeriodEndAt)
        parcel.writeString(cancelAt)
        parcel.writeString(canceledAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerSubscription> {
        override fun createFromParcel(parcel: Parcel): CustomerSubscription {
            return CustomerSubscription(parcel)
        }

        override fun newArray(size: Int): Array<CustomerSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
