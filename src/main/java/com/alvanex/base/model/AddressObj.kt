/*
 * Holds a structured address as the field-based Address subtype and moves it through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, putting a 0/1 presence flag before the
 * nested location. The Parcel constructor reads the fields back in that same order, so the two
 * must always change together. CREATOR hands createFromParcel to that constructor.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class AddressObj(
    val number: String?,
    val street: String?,
    val city: String?,
    val country: String?,
    val zipcode: String?,
    val location: RestaurantLocation?,
    val unit: String?,
    val formatted: String,
    val state: String?
) : Address(), Parcelable {
    /**
     * formatted is read with !!, so a parcel whose formatted slot holds null throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) RestaurantLocation.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(street)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(zipcode)
        // A present location writes flag 1 and then its own fields; a null one writes only 0.
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)

        } ?: parcel.writeInt(0)
        parcel.writeString(unit)
        parcel.writeString(formatted)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressObj> {
        override fun createFromParcel(parcel: Parcel): AddressObj {
            return AddressObj(parcel)
        }

        override fun newArray(size: Int): Array<AddressObj?> {
            return arrayOfNulls(size)
        }
    }
}
