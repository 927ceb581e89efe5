/*
 * Wraps one id, which Gson reads from the JSON key "_id", and parcels it as a single string.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("_id") val id: String
) : Parcelable {
    /**
     * The !! throws on a null string, so id is never null after unparcelling.
     */
    private constructor(p: Parcel) : this(p.readString()!!)

    override fun writeToParcel(p: Parcel, f: Int) = p.writeString(id)
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<Route> {
        override fun createFromParcel(parcel: Parcel) = Route(parcel)
        override fun newArray(size: Int): Array<Route?> = arrayOfNulls(size)
    }
}
