/*
 * Parcelable restaurant reference with a Gson-mapped _id and a localized name, written as a string
 * followed by a nested Parcelable.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.InternationalizationContent

data class WindowsRestaurant(
    @SerializedName("_id")
    val id: String,
    val name: InternationalizationContent,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, id then name, must match the read order in createFromParcel.
        parcel.writeString(id)
        parcel.writeParcelable(name, flags)
    }

    companion object CREATOR : Parcelable.Creator<WindowsRestaurant> {
        override fun createFromParcel(parcel: Parcel): WindowsRestaurant {
            return WindowsRestaurant(
                parcel.readString()!!,
                parcel.readParcelable<InternationalizationContent>(WindowsRestaurant::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<WindowsRestaurant?> {
            return arrayOfNulls(size)
        }
    }
}
