/*
 * Holds card and billing details under snake_case JSON names, every field nullable, and copies
 * them to and from an Android Parcel. It extends StripeSource itself, so a record can act as a
 * source without the innerItem wrapper. The Parcel constructor and writeToParcel must stay in
 * step: sixteen fields in declaration order, with strings written directly and each of the two Int
 * fields preceded by a presence flag.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StripeSourceObj(
    @SerializedName("address_city") val addressCity: String?,
    @SerializedName("address_country") val addressCountry: String?,
    @SerializedName("address_line1") val addressLine1: String?,
    @SerializedName("address_line1_check") val addressLine1Check: String?,
    val brand: String?,
    val country: String?,
    val customer: String?,
    @SerializedName("cvc_check") val cvcCheck: String?,
    @SerializedName("exp_month") val expMonth: Int?,
    @SerializedName("exp_year") val expYear: Int?,
    @SerializedName("dynamic_last4") val dynamicLast4: String?,
    val fingerprint: String?,
    val funding: String?,
    @SerializedName("_id") val id: String?,
    val last4: String?,
    val name: String?
): StripeSource(), Parcelable {
    /**
     * If a field is added, removed or reordered here without the same change in writeToParcel,
     * every later read lands on the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) { parcel.readInt() } else { null },
        if (parcel.readInt() != 0) { parcel.readInt() } else { null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressCity)
        parcel.writeString(addressCountry)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine1Check)
        parcel.writeString(brand)
        parcel.writeString(country)
        parcel.writeString(customer)
        parcel.writeString(cvcCheck)
        // A nullable Int has no direct Parcel form, so a 1 flag comes before the value and a lone
        // 0 stands for null; an expMonth of 7 is written as 1 then 7, and null is written as 0.
        if (expMonth != null) {
            parcel.writeInt(1);
            parcel.writeInt(expMonth)
        }
        else parcel.writeInt(0)
        if (expYear != null) {
            parcel.writeInt(1);
            parcel.writeInt(expYear)
        }
        else parcel.writeInt(0)
        parcel.writeString(dynamicLast4)
        parcel.writeString(fingerprint)
        parcel.writeString(funding)
        parcel.writeString(id)
        parcel.writeString(last4)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<StripeSourceObj> {
        override fun createFromParcel(parcel: Parcel): StripeSourceObj {
            return StripeSourceObj(parcel)
        }

        override fun newArray(size: Int): Array<StripeSourceObj?> {
            return arrayOfNulls(size)
        }
    }
}
