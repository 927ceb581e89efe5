/*
 * Carries the seven string fields of a prepay response and passes them through a Parcel, with
 * SerializedName mapping Gson keys such as "partnerid" and "package" to the Kotlin names.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrePay(
    val sign: String, val timestamp: String, val noncestr: String,
    @SerializedName("partnerid")
    val partnerId: String,
    @SerializedName("prepayid")
    val prepayId: String,
    @SerializedName("package")
    val packageStr: String,
    @SerializedName("appid")
    val appId: String
) : Parcelable {
    /**
     * Reads the strings in the exact order writeToParcel writes them, so reordering either side
     * silently swaps values. Every field is non-null, so each !! holds for parcels this class
     * wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sign)
        parcel.writeString(timestamp)
        parcel.writeString(noncestr)
        parcel.writeString(partnerId)
        parcel.writeString(prepayId)
        parcel.writeString(packageStr)
        parcel.writeString(appId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<PrePay> {
        override fun createFromParcel(parcel: Parcel): PrePay {
            return PrePay(parcel)
        }

        override fun newArray(size: Int): Array<PrePay?> {
            return arrayOfNulls(size)
        }
    }
}
