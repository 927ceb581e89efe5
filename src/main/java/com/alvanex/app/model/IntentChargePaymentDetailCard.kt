/*
 * Holds four nullable card fields: brand, country, fingerprint and last4. It parcels them as four
 * strings in declaration order, and Creator reads them back in that same order.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class IntentChargePaymentDetailCard(
        val brand: String?,
        val country: String?,
        val fingerprint: String?,
        val last4: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeString(country)
        dest.writeString(fingerprint)
        dest.writeString(last4)
    }

    class Creator : Parcelable.Creator<IntentChargePaymentDetailCard> {
        /**
         * Parcel.readString returns null where writeString wrote null, so null fields survive the
         * round trip unchanged.
         */
        override fun createFromParcel(source: Parcel): IntentChargePaymentDetailCard = IntentChargePaymentDetailCard(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<IntentChargePaymentDetailCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentChargePaymentDetailCard> = Creator()
    }
}
