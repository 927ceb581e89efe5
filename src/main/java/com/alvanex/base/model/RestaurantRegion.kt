/*
 * Wraps a single region id, mapped from the JSON key `_id`, and can be written to and rebuilt from
 * an Android Parcel.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RestaurantRegion(
    @SerializedName("_id")
    val id: String
) : Parcelable {
    /**
     * Throws if the parcel holds a null string here, because `id` is non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this creator through the static `CREATOR` field when it rebuilds instances
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantRegion> {
        override fun createFromParcel(parcel: Parcel): RestaurantRegion {
            return RestaurantRegion(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantRegion?> {
            return arrayOfNulls(size)
        }
    }
}
