/*
 * Pairs optional localized time and items text and carries both through an Android Parcel, each
 * guarded by a 1 or 0 presence flag. Both default to null, so LastOrder() writes two zeros and
 * reads back as an empty LastOrder.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class LastOrder(
        val time: InternationalizationContent? = null,
        val items: InternationalizationContent? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (time != null) {
            writeInt(1)
            time.writeToParcel(this, 0)
        } else
            writeInt(0)

        if (items != null) {
            writeInt(1)
            items.writeToParcel(this, 0)
        } else
            writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastOrder> = object : Parcelable.Creator<LastOrder> {
            // Each readInt consumes a presence flag before the optional content, matching the
            // write order of time and then items.
            override fun createFromParcel(parcel: Parcel) = LastOrder(
                    time = if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
                    items = if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<LastOrder?> = arrayOfNulls(size)
        }
    }
}
