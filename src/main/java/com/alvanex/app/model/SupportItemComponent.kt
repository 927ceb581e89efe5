/*
 * Holds one piece of a support item's content (a type, a title, localized content and label, and
 * two optional flags) and turns it into an Android Parcel and back. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel stores no field names.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.alvanex.base.model.InternationalizationContent

data class SupportItemComponent(
        val type: String = "",
        val title: String = "",
        val content: InternationalizationContent? = null,
        val label: InternationalizationContent? = null,
        val ticket: Boolean? = null,
        val optional: Boolean? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. Each nullable Boolean comes as a
     * presence int, followed by a value int only when the presence int is nonzero.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(SupportItemComponent::class.java.classLoader),
            parcel.readParcelable(SupportItemComponent::class.java.classLoader),
            if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null,
            if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeParcelable(content, flags)
        parcel.writeParcelable(label, flags)
        // Example: ticket = false writes 1 then 0 and reads back as false, while ticket = null
        // writes a single 0 and reads back as null.
        if (ticket != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (ticket) 1 else 0)
        } else parcel.writeInt(0)
        if (optional != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (optional) 1 else 0)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportItemComponent> {
        override fun createFromParcel(parcel: Parcel): SupportItemComponent {
            return SupportItemComponent(parcel)
        }

        override fun newArray(size: Int): Array<SupportItemComponent?> {
            return arrayOfNulls(size)
        }
    }
}
