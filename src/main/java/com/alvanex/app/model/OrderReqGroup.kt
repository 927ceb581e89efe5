/*
 * Parcelable pair of device and group ids: writeToParcel writes deviceId then groupId, and CREATOR
 * must read them back in that same order.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class OrderReqGroup(
    val deviceId: String,
    val groupId: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(groupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderReqGroup> {
        override fun createFromParcel(parcel: Parcel): OrderReqGroup {
            // Both reads use !!, so a null string in the parcel throws NullPointerException here.
            return OrderReqGroup(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderReqGroup?> {
            return arrayOfNulls(size)
        }
    }
}
