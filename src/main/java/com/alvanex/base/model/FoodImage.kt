/*
 * Holds an image record, with its id taken from the JSON key _id by Gson, and passes it through
 * Android Parcels in a fixed field order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FoodImage(
    @SerializedName("_id")
    val id: String?,
    val url: String,
    val noPlate: Boolean?,
    val createdAt: String?,
    val updatedAt: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        if (noPlate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (noPlate) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodImage> {
        override fun createFromParcel(parcel: Parcel): FoodImage {
            return FoodImage(parcel)
        }

        override fun newArray(size: Int): Array<FoodImage?> {
            return arrayOfNulls(size)
        }
    }
}
