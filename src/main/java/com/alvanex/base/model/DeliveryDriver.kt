/*
 * Holds a delivery driver's id, email and phone, with Gson taking the id from the "_id" JSON key,
 * and lets Android pass the object between components as a Parcelable by writing the three strings
 * in a fixed order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryDriver(
    @SerializedName("_id")
    val id: String?,
    val email: String?,
    val phone: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(id)
            writeString(email)
            writeString(phone)
        }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryDriver> = object : Parcelable.Creator<DeliveryDriver> {
            override fun createFromParcel(parcel: Parcel) = DeliveryDriver(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DeliveryDriver>(size)
        }
    }
    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, so id, email and phone
     * land in the right fields; a null that was written comes back as null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(),parcel.readString(),parcel.readString())
}
