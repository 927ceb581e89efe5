/*
 * Packs a minimum amount and its fee into an Android Parcel and rebuilds them, reading the fields
 * back in the order they were written.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Credit(
    val minimum: Double,
    val fee: Fee
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(minimum)
        // The fee goes right after the double, so createFromParcel must read the double first.
        fee.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Credit> {
        override fun createFromParcel(parcel: Parcel): Credit {
            return Credit(
                parcel.readDouble(),
                Fee.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Credit?> {
            return arrayOfNulls(size)
        }
    }

}
