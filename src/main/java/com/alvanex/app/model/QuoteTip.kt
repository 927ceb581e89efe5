/*
 * Holds a quote's tip choices: an optional list of TipModel entries, an amount, a percent string
 * and QuoteNotes. All of them are flattened into a Parcel. The list is written as a flag, a count,
 * then each entry through its own writeToParcel. The constructor reads that count and calls
 * TipModel.createFromParcel that many times. amount and notes use the flag-then-value scheme,
 * while percent leaves null handling to writeString and readString.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class QuoteTip(
    val options: ArrayList<TipModel>? = null,
    val amount: Int? = null,
    val percent: String? = null,
    val notes: QuoteNotes? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if(it != 0) {
                // presence flag is followed by the list size
                val size = parcel.readInt()
                val list = ArrayList<TipModel>(size)

                // The loop counts down from size. A size of 0 gives an empty list that is not
                // null, unlike a flag of 0, which gives null.
                var i = size
                while(i != 0) {
                    list.add(TipModel.createFromParcel(parcel)); i--
                }

                list
            }
            else null
        },
        if(parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) QuoteNotes.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        options?.let {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many entries to consume.
            // For example, two options write 1, 2, then both entries.
            parcel.writeInt(options.count())

            for (i in options) i.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        amount?.let {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        } ?: parcel.writeInt(0)

        parcel.writeString(percent)

        // The flag lets the reader skip QuoteNotes.createFromParcel when notes is absent.
        notes?.let{
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteTip> {
        override fun createFromParcel(parcel: Parcel): QuoteTip {
            return QuoteTip(parcel)
        }

        override fun newArray(size: Int): Array<QuoteTip?> {
            return arrayOfNulls(size)
        }
    }
}
