/*
 * Wraps one untyped value, signed, and copies it through a Parcel using writeValue and readValue,
 * which record its type.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class StripeWechat(
    val signed: Any?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Any::class.java.classLoader)) {
    }

    /**
     * writeValue accepts only types Parcel knows, such as strings, numbers, lists, maps and
     * Parcelables; any other type throws at runtime.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(signed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StripeWechat> {
        override fun createFromParcel(parcel: Parcel): StripeWechat {
            return StripeWechat(parcel)
        }

        override fun newArray(size: Int): Array<StripeWechat?> {
            return arrayOfNulls(size)
        }
    }
}
