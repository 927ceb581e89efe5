package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class QuoteResponseData(val v1: Quote) : QuoteResponse() {
    companion object CREATOR : Parcelable.Creator<QuoteResponseData> {
        override fun createFromParcel(parcel: Parcel): QuoteResponseData {
            // Quote's fields sit directly in the parcel with no class-name header, so they are
            // read through Quote's generated creator (parcelableCreator) instead of readParcelable.
            return QuoteResponseData(parcelableCreator<Quote>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<QuoteResponseData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only Quote's own fields are written, in exactly the layout createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            v1.writeToParcel(parcel, 0)
        }
    }
}
