/*
 * Describes one support rule item (an optional type, a Rules, a localized title and a list of
 * SupportItemComponent) and turns it into a Parcel and back. The rule and the components are each
 * preceded by an int flag that tells the reader whether a value follows. Nested objects are
 * written inline through their own writeToParcel, so no class names are stored for them.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.alvanex.base.model.InternationalizationContent

data class SupportRuleItem(
        val type: String? = null,
        val rule: Rules? = null,
        val title: InternationalizationContent? = null,
        val components: List<SupportItemComponent>? = null
) : Parcelable {

    /**
     * Mirrors writeToParcel: the type, then the rule flag and rule, the title, then the components
     * flag, the count and that many components. Reading any part out of order shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0)
                Rules.CREATOR.createFromParcel(parcel)
            else
                null,
            parcel.readParcelable(SupportRuleItem::class.java.classLoader),
            if (parcel.readInt() != 0)
                arrayListOf<SupportItemComponent>().apply {
                    var size = parcel.readInt()
                    while (size != 0) {
                        this.add(SupportItemComponent.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
            else
                null
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (rule != null) {
            parcel.writeInt(1)
            rule.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        // The title goes through writeParcelable, which records its class so that readParcelable
        // can rebuild it with this class's loader.
        parcel.writeParcelable(title, flags)
        if (components != null) {
            parcel.writeInt(1)
            parcel.writeInt(components.size)
            val it = components.iterator()
            while (it.hasNext()) {
                val component = it.next()
                component.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportRuleItem> {
        override fun createFromParcel(parcel: Parcel): SupportRuleItem {
            return SupportRuleItem(parcel)
        }

        override fun newArray(size: Int): Array<SupportRuleItem?> {
            return arrayOfNulls(size)
        }
    }
}
