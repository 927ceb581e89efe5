/*
 * Wraps an optional list of IntentChargesItem and parcels it behind a presence flag, so a null
 * list and an empty list stay distinct. A null list writes only 0, while an empty list writes 1
 * and then a count of 0. Each item goes through its own writeToParcel and comes back through
 * IntentChargesItem.CREATOR, so the two classes must agree on the item layout.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class IntentCharges(
        val data: List<IntentChargesItem>?
) : Parcelable {

    override fun describeContents() = 0

    // A presence flag, then the item count and the items themselves
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data != null) {
            dest.writeInt(1)
            dest.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<IntentCharges> {
        override fun createFromParcel(source: Parcel): IntentCharges {
            // Any nonzero flag counts as present; the count both presizes the list and bounds the
            // loop, e.g. flag 1 and count 2 read exactly two items.
            val list = if (source.readInt() != 0) {
                var count = source.readInt()
                val items = ArrayList<IntentChargesItem>(count)
                while (count != 0) {
                    items.add(IntentChargesItem.CREATOR.createFromParcel(source))
                    count--
                }
                items
            } else {
                null
            }
            return IntentCharges(list)
        }

        override fun newArray(size: Int): Array<IntentCharges?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentCharges> = Creator()
    }
}
