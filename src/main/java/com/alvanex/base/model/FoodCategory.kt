/*
 * Holds a category record, with id read from the JSON key _id by Gson, and passes it through
 * Android Parcels. Each nullable Int goes out as a presence flag of 1 or 0, then the value only
 * when the flag is 1, and the parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FoodCategory (
    @SerializedName("_id")
    val id: String,
    var maxItem: Int? = null,
    var categoryType: String? = null,
    var categoryIndex: Int? = null,
    var restBalance: Int? = null,
    var foodIndex: Int? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if(parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if(parcel.readInt() != 0) parcel.readInt() else null,
        if(parcel.readInt() != 0) parcel.readInt() else null,
        if(parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        if (maxItem != null) {
            dest.writeInt(1)
            dest.writeInt(maxItem!!)
        } else {
            dest.writeInt(0)
        }
        // categoryType needs no flag because a String may be written as null directly.
        dest.writeString(categoryType)

        if (categoryIndex != null) {
            dest.writeInt(1)
            dest.writeInt(categoryIndex!!)
        } else {
            dest.writeInt(0)
        }

        if (restBalance != null) {
            dest.writeInt(1)
            dest.writeInt(restBalance!!)
        } else {
            dest.writeInt(0)
        }

        if (foodIndex != null) {
            dest.writeInt(1)
            dest.writeInt(foodIndex!!)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FoodCategory> {
        override fun createFromParcel(parcel: Parcel): FoodCategory {
            return FoodCategory(parcel)
        }

        override fun newArray(size: Int): Array<FoodCategory?> {
            return arrayOfNulls(size)
        }
    }

}
