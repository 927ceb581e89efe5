/*
 * Describes a restaurant pool entry with an optional discount, location, message and expiry, and
 * can be written to and rebuilt from an Android Parcel. The constructor and `writeToParcel` must
 * stay in the same order, or every later field is read from the wrong position.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RestaurantPool(
    @SerializedName("_id")
    val id: String? = null,
    val expiresAt: String? = null,
    val discount: Int? = null,
    val location: RestaurantLocation? = null,
    val message: InternationalizationContent? = null,
    val expired: Boolean? = null,
) : Parcelable {
    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) RestaurantLocation(parcel) else null,
        if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
    )

    /**
     * Strings go first, with no flag, because `writeString` can store null. Each field after them
     * writes a 1 or 0 flag, then its value only when the flag is 1. For example, a discount of 15
     * writes 1 then 15, while a null discount writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(expiresAt)
        parcel.writeInt(if (discount != null) 1 else 0)
        discount?.let { parcel.writeInt(it) }
        parcel.writeInt(if (location != null) 1 else 0)
        // The nested location writes only its own fields, with no header, so the constructor can
        // read it back directly with `RestaurantLocation(parcel)`.
        location?.writeToParcel(parcel, 0)
        parcel.writeInt(if (message != null) 1 else 0)
        message?.writeToParcel(parcel, 0)
        parcel.writeInt(if (expired != null) 1 else 0)
        // The Boolean is stored as an int, so `expired = false` writes the flag 1 and then 0.
        expired?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPool> {
        override fun createFromParcel(parcel: Parcel): RestaurantPool {
            return RestaurantPool(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPool?> {
            return arrayOfNulls(size)
        }
    }
}
