/*
 * Carries a payment client secret, read from the JSON key client_secret, along with optional
 * IntentCharges, and moves both through an Android Parcel in a fixed order.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StripeSecret(
    @SerializedName("client_secret") val clientSecret: String,
    val charges: IntentCharges?): Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: first the string, then an int flag, where
     * a nonzero flag means a charges record follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) IntentCharges.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientSecret)
        // The 1 or 0 marker lets the reader detect a null charges value; without it, the reader
        // would try to parse a charges record from bytes that were never written.
        if (charges != null) {
            parcel.writeInt(1)
            charges.writeToParcel(parcel, 0);
        }
        else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<StripeSecret> {
        override fun createFromParcel(parcel: Parcel): StripeSecret {
            return StripeSecret(parcel)
        }

        override fun newArray(size: Int): Array<StripeSecret?> {
            return arrayOfNulls(size)
        }
    }
}
