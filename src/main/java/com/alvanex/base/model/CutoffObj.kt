/*
 * Holds an optional numeric cutoff with an optional provider string and round-trips both through a
 * Parcel.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class CutoffObj(val cutoff: Double?, val provider: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1/0 flag precedes the double so that a null cutoff is restored as null; for example,
        // 2.5 writes 1 then 2.5, while null writes only 0.
        parcel.writeInt(if (cutoff != null) 1 else 0)
        if (cutoff != null) parcel.writeDouble(cutoff)
        parcel.writeString(provider)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CutoffObj> {
        override fun createFromParcel(parcel: Parcel): CutoffObj {
            return CutoffObj(parcel)
        }

        override fun newArray(size: Int): Array<CutoffObj?> {
            return arrayOfNulls(size)
        }
    }
}
