/*
 * Bundles a region's identity, tax, location, geometry, stats, message of the day and banners into
 * one Parcelable record, and Gson maps the _id and __v JSON keys to id and v. A Parcel has no
 * field names, so writeToParcel and createFromParcel must visit the fields in exactly the same
 * order. Nested models write their own fields into the same Parcel, and their creators read those
 * fields back from the current position.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionModel(
    @SerializedName("_id") val id: String?,
    val name: String?,
    val timezone: String?,
    val tax: Double?,
    val location: RegionLocation?,
    val geometry: RegionGeometry?,
    val stats: RegionStats?,
    val updatedAt: String?,
    @SerializedName("__v") val v: Int?,
    val motd: InternationalizationContent?,
    val banners: List<Banner>?
) : Parcelable {
    
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings skip the presence flag because writeString records null itself and readString
        // returns it.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(timezone)
        if (tax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tax)
        } else {
            parcel.writeInt(0)
        }
        if (location != null) {
            parcel.writeInt(1)
            location.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (geometry != null) {
            parcel.writeInt(1)
            geometry.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (stats != null) {
            parcel.writeInt(1)
            stats.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(updatedAt)
        if (v != null) {
            parcel.writeInt(1)
            parcel.writeInt(v)
        } else {
            parcel.writeInt(0)
        }
        if (motd != null) {
            parcel.writeInt(1)
            motd.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // An empty banner list writes flag 1 and size 0, so it comes back as an empty list rather
        // than null. With two banners, the stream holds 1, then 2, then each banner's own fields.
        if (banners != null) {
            parcel.writeInt(1)
            parcel.writeInt(banners.size)
            banners.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegionModel> {
        override fun createFromParcel(parcel: Parcel): RegionModel {
            // Kotlin evaluates named arguments in the order they are written, and this order
            // matches the write order. Reordering them would shift every later read.
            return RegionModel(
                id = parcel.readString(),
                name = parcel.readString(),
                timezone = parcel.readString(),
                tax = if (parcel.readInt() != 0) parcel.readDouble() else null,
                location = if (parcel.readInt() != 0) RegionLocation.CREATOR.createFromParcel(parcel) else null,
                geometry = if (parcel.readInt() != 0) RegionGeometry.CREATOR.createFromParcel(parcel) else null,
                stats = if (parcel.readInt() != 0) RegionStats.CREATOR.createFromParcel(parcel) else null,
                updatedAt = parcel.readString(),
                v = if (parcel.readInt() != 0) parcel.readInt() else null,
                motd = if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
                banners = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<Banner>(size)
                    repeat(size) { list.add(Banner.CREATOR.createFromParcel(parcel)) }
                    list
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<RegionModel?> {
            return arrayOfNulls(size)
        }
    }
}
