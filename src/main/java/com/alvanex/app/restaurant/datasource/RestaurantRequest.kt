/*
 * Bundles optional location, group, cursor, cuisine and restaurant-list fields with a region flag,
 * and implements Parcelable by hand. The Parcel constructor and writeToParcel are a pair that read
 * and write fields in the same fixed order. Adding, removing or reordering a field in one must be
 * mirrored in the other, or every later field is read from the wrong slot. CREATOR is what Android
 * uses to rebuild single instances and arrays.
 */
package com.alvanex.app.restaurant.datasource

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.Cuisine
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.ThemeImage

data class RestaurantRequest(
    val location: String? = null,
    val groupId: String? = null,
    val cursor: String? = null,
    val cuisine: Cuisine? = null,
    val groupName: InternationalizationContent? = null,
    val groupImage: ThemeImage? = null,
    val groupDesc: InternationalizationContent? = null,
    val restaurants: List<Restaurant>? = null,
    val isRegion: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(RestaurantRequest::class.java.classLoader),
        parcel.readParcelable(RestaurantRequest::class.java.classLoader),
        parcel.readParcelable(RestaurantRequest::class.java.classLoader),
        parcel.readParcelable(RestaurantRequest::class.java.classLoader),
        parcel.let {
            // A leading 1 or 0 separates a present list from null, so an empty list comes back
            // empty rather than null. Next come the count and that many parcelables: two
            // restaurants are written as 1, 2, r1, r2. A count of 0 gives an empty loop range.
            if (it.readInt() != 0) {
                val count = it.readInt()
                val items = ArrayList<Restaurant?>(count)
                for (t in 1..count) items.add(it.readParcelable(RestaurantRequest::class.java.classLoader))
                @Suppress("UNCHECKED_CAST")
                items as List<Restaurant>
            } else null
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location)
        parcel.writeString(groupId)
        parcel.writeString(cursor)
        parcel.writeParcelable(cuisine, flags)
        parcel.writeParcelable(groupName, flags)
        parcel.writeParcelable(groupImage, flags)
        parcel.writeParcelable(groupDesc, flags)

        restaurants?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (r in it) parcel.writeParcelable(r, flags)
        } ?: parcel.writeInt(0)

        // Booleans are written as 1 or 0, and the constructor reads any nonzero value as true.
        parcel.writeInt(if (isRegion) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RestaurantRequest> {
        override fun createFromParcel(parcel: Parcel): RestaurantRequest = RestaurantRequest(parcel)

        override fun newArray(size: Int): Array<RestaurantRequest?> = arrayOfNulls(size)
    }
}
