/*
 * Wraps an optional card so it can be parceled, writing a presence flag before the card.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class IntentChargesItemDetail(val card : IntentChargePaymentDetailCard?) : Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Writes 1 then the card, or only 0 when card is null, so an empty wrapper costs one int.
        if (card != null){
            writeInt(1)
            card.writeToParcel(dest, 0)
        }
        else{
            writeInt(0) // null flag
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentChargesItemDetail> {
            // A zero flag yields a null card without reading further.
            override fun createFromParcel(parcel: Parcel) = IntentChargesItemDetail(
                    if (parcel.readInt() != 0) IntentChargePaymentDetailCard.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<IntentChargesItemDetail>(size)
        }
    }
}
