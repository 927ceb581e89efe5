/*
 * Models an entry read from JSON: an id, optional analytics, availability, price and count, a
 * localized name, and a tag field carrying the Exclude annotation. writeToParcel puts a 1 or 0
 * presence flag before each nullable field, and CREATOR reads those flags back in the same order.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.alvanex.base.parser.Exclude
import com.alvanex.style.button.HamburgerButton

data class Item(
        @SerializedName("_id")
        val id: String,
        val analytics: ItemAnalytics?,
        val available: Boolean?,
        val name: InternationalizationContent,
        val price: Int?,
        var count: Int? = null,
        @field:Exclude
        var tag: HamburgerButton.RotateType? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        // The presence flag comes before the payload. For example, a null analytics writes only 0,
        // so createFromParcel reads that 0, skips ItemAnalytics and moves straight on to the flag
        // for available.
        if (analytics != null) {
            writeInt(1)
            analytics.writeToParcel(this, 0)
        } else
            writeInt(0)

        if (available != null) {
            writeInt(1)
            writeInt(if (available!!) 1 else 0)
        } else
            writeInt(0)

        // The name is never null, so it is written with no presence flag.
        name.writeToParcel(this, 0)

        if (price != null) {
            writeInt(1)
            writeInt(price!!)
        } else
            writeInt(0)

        if (count != null) {
            writeInt(1)
            writeInt(count!!)
        } else
            writeInt(0)

        // The enum is stored by its name and rebuilt with valueOf, so renaming a RotateType
        // constant breaks parcels already written under the old name.
        if (tag != null) {
            writeInt(1)
            writeString(tag!!.name)
        } else
            writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel) = Item(
                    id = parcel.readString()!!,
                    analytics = if (parcel.readInt() != 0) ItemAnalytics.CREATOR.createFromParcel(parcel) else null,
                    available = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null,
                    name = InternationalizationContent.CREATOR.createFromParcel(parcel),
                    price = if (parcel.readInt() != 0) parcel.readInt() else null,
                    count = if (parcel.readInt() != 0) parcel.readInt() else null,
                    tag = if (parcel.readInt() != 0) HamburgerButton.RotateType.valueOf(parcel.readString()!!) else null
            )

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}
