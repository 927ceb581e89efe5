/*
 * Holds seven optional localized note texts that go with a quote, and moves them across a Parcel.
 * writeToParcel writes each field with writeParcelable in declaration order. The CREATOR reads
 * them back in that same order. A field that is added, removed or moved must change in both lists
 * at the same position, or the values land in the wrong fields.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.InternationalizationContent

data class QuoteNotes(
    val deliveryFee: InternationalizationContent? = null,
    val requireTip: InternationalizationContent? = null,
    val tip: InternationalizationContent? = null,
    val reachMinimum: InternationalizationContent? = null,
    val taxAndService: InternationalizationContent? = null,
    val warning: InternationalizationContent? = null,
    val guarantee: InternationalizationContent? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field is written as a null marker, and readParcelable returns it as null.
        parcel.writeParcelable(deliveryFee, flags)
        parcel.writeParcelable(requireTip, flags)
        parcel.writeParcelable(tip, flags)
        parcel.writeParcelable(reachMinimum, flags)
        parcel.writeParcelable(taxAndService, flags)
        parcel.writeParcelable(warning, flags)
        parcel.writeParcelable(guarantee, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteNotes> {
        override fun createFromParcel(parcel: Parcel): QuoteNotes {
            // Each read resolves the InternationalizationContent class named in the parcel through
            // this class's loader. The arguments fill the constructor by position, so their order
            // must match the write order.
            return QuoteNotes(
                parcel.readParcelable(QuoteNotes::class.java.classLoader),
                parcel.readParcelable(QuoteNotes::class.java.classLoader),
                parcel.readParcelable(QuoteNotes::class.java.classLoader),
                parcel.readParcelable(QuoteNotes::class.java.classLoader),
                parcel.readParcelable(QuoteNotes::class.java.classLoader),
                parcel.readParcelable(QuoteNotes::class.java.classLoader),
                parcel.readParcelable(QuoteNotes::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<QuoteNotes?> {
            return arrayOfNulls(size)
        }
    }
}
