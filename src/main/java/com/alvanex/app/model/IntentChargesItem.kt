/*
 * Holds a charge id and optional payment method details, mapped from JSON by Gson and parceled in
 * a fixed field order.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntentChargesItem(val id: String, @SerializedName("payment_method_details") val paymentMethodDetails : IntentChargesItemDetail?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // A 1 or 0 flag precedes the details so the reader knows whether a nested record follows.
        if (paymentMethodDetails != null){
            writeInt(1)
            paymentMethodDetails.writeToParcel(dest, 0)
        }
        else{
            writeInt(0) // null flag
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentChargesItem> {
            // Reads id, then the flag, then details only when the flag is non-zero.
            override fun createFromParcel(parcel: Parcel) = IntentChargesItem(
                parcel.readString()!!,
                if (parcel.readInt() != 0) IntentChargesItemDetail.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<IntentChargesItem>(size)
        }
    }
}
