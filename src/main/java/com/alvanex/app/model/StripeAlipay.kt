/*
 * Wraps the signed string for an Alipay payment as a Parcelable, so it can be passed between
 * Android components; the parcel holds just that one nullable string.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class StripeAlipay(val signed: String?) : Parcelable {
    /**
     * Reads back the single string written by writeToParcel; a null signed value comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(signed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StripeAlipay> {
            override fun createFromParcel(parcel: Parcel): StripeAlipay {
                return StripeAlipay(parcel)
            }

            override fun newArray(size: Int): Array<StripeAlipay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
