/*
 * Error case of QuoteResponse, which parcels itself entirely through its ErrorData and adds no
 * header. writeToParcel writes v1's fields with flags 0, whatever flags it is given, and
 * createFromParcel reads them back through ErrorData.CREATOR.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

class QuoteResponseError(val v1: ErrorData) : QuoteResponse() {
    companion object CREATOR : Parcelable.Creator<QuoteResponseError> {
        override fun createFromParcel(parcel: Parcel): QuoteResponseError {
            return QuoteResponseError(ErrorData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<QuoteResponseError?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            v1.writeToParcel(parcel, 0)
        }
    }
}
