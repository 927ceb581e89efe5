/*
 * Lists the ways a payment can be handled, and makes each value Parcelable by writing its constant
 * name, so it can travel in Android bundles and intents.
 */
package com.alvanex.app.features.payment.data

import android.os.Parcel
import android.os.Parcelable

enum class PaymentHandleMode : Parcelable {
    none, autoPayment, autoUpdateSubscriptionPay;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PaymentHandleMode> {
        override fun createFromParcel(parcel: Parcel): PaymentHandleMode {
            // Reads back the name that writeToParcel wrote; a null or unknown name throws instead
            // of falling back to a default.
            return PaymentHandleMode.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentHandleMode?> {
            return arrayOfNulls(size)
        }
    }

}
