/*
 * Moves an id and an optional InternationalizationContent name through a Parcel; writeToParcel
 * emits the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecommendationRestaurant(@SerializedName("_id") val id: String?,
                                    val name: InternationalizationContent?
) : Parcelable {
    /**
     * Order must match writeToParcel: the id string first, then an int flag where nonzero means
     * name content follows and zero yields null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // presence flag followed by the content itself
        if (name != null) {
            writeInt(1)
            name.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationRestaurant> = object : Parcelable.Creator<RecommendationRestaurant> {
            override fun createFromParcel(source: Parcel): RecommendationRestaurant =
                RecommendationRestaurant(source)

            override fun newArray(size: Int): Array<RecommendationRestaurant?> = arrayOfNulls(size)
        }
    }
}
