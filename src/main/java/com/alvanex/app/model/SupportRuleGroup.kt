/*
 * Holds a localized group name and its list of SupportRuleItem entries, and writes them to a
 * Parcel in a way that keeps a null list apart from an empty one.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.alvanex.base.model.InternationalizationContent

import java.util.ArrayList

data class SupportRuleGroup(
        val name: InternationalizationContent? = null,
        val items: List<SupportRuleItem>? = null
) : Parcelable {

    /**
     * An items flag of 0 gives null. Otherwise the next int is the count, and that many
     * SupportRuleItem records follow.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(SupportRuleGroup::class.java.classLoader),
            if (parcel.readInt() != 0) {
                var size: Int = parcel.readInt()
                val list = ArrayList<SupportRuleItem>(size)
                while (size != 0) {
                    list.add(SupportRuleItem.CREATOR.createFromParcel(parcel))
                    size--
                }
                list
            } else
                null
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(name, flags)
        // Example: two items write 1, 2 and then both records. An empty list writes 1, 0 and reads
        // back as an empty list. Null writes only 0.
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            val it: Iterator<SupportRuleItem> = items.iterator()
            while (it.hasNext()) {
                val rule = it.next()
                rule.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportRuleGroup> {
        override fun createFromParcel(parcel: Parcel): SupportRuleGroup {
            return SupportRuleGroup(parcel)
        }

        override fun newArray(size: Int): Array<SupportRuleGroup?> {
            return arrayOfNulls(size)
        }
    }
}
