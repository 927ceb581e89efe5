/*
 * Lists which payment views can be shown, and makes each value Parcelable by writing its constant
 * name.
 */
package com.alvanex.app.features.payment.data

import android.os.Parcel
import android.os.Parcelable

enum class ShowPaymentCase : Parcelable {
    all, editCard, onlyStripe;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ShowPaymentCase> {
        override fun createFromParcel(parcel: Parcel): ShowPaymentCase {
            // This reverses writeToParcel by looking the name up again, so a null or unknown
            // string throws.
            return ShowPaymentCase.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShowPaymentCase?> {
            return arrayOfNulls(size)
        }
    }

}
