/*
 * A parcelize Parceler that round-trips a UserAddress through JSON with one shared Gson instance;
 * only the fields Gson serialises survive the trip.
 */
package com.alvanex.app.model.parceler

import android.os.Parcel
import com.alvanex.map.model.UserAddress
import com.google.gson.Gson
import kotlinx.parcelize.Parceler

/**
 * Parcels a quote's UserAddress, which is a plain Gson model and not Parcelable, as its JSON
 * text. A null address is written as a null string and read back as null.
 */
object UserAddressParceler : Parceler<UserAddress?> {
    private val gson = Gson()

    override fun create(parcel: Parcel): UserAddress? =
        parcel.readString()?.let { gson.fromJson(it, UserAddress::class.java) }

    override fun UserAddress?.write(parcel: Parcel, flags: Int) {
        // Must stay symmetric with create: exactly one nullable string is written per address.
        parcel.writeString(this?.let { gson.toJson(it) })
    }
}
