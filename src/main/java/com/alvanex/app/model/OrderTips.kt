/*
 * Parcelable tip of an amount and a cash flag; fields are written and read in the same order,
 * amount first.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class OrderTips(
    val amount: Int,
    val cash: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        // The Boolean is stored as an Int, 1 for true and 0 for false.
        parcel.writeInt(if (cash) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderTips> {
        override fun createFromParcel(parcel: Parcel): OrderTips {
            return OrderTips(
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderTips?> {
            return arrayOfNulls(size)
        }
    }
}
