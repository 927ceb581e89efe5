/*
 * Carries a url string plus four optional InternationalizationContent values through a Parcel.
 * writeToParcel writes the url, then for title, description, message and copy in turn an int flag,
 * followed by the content only when the flag is 1. createFromParcel in the companion reads that
 * same sequence back.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class ReferShare(
        val url: String? = null,
        val title: InternationalizationContent? = null,
        val description: InternationalizationContent? = null,
        val message: InternationalizationContent? = null,
        val copy: InternationalizationContent? = null
) : Parcelable {
    /**
     * Every nullable field costs one int even when absent, so a ReferShare with only a url still
     * writes four zero flags after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        if (title != null) {
            parcel.writeInt(1)
            title.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (description != null) {
            parcel.writeInt(1)
            description.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (message != null) {
            parcel.writeInt(1)
            message.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (copy != null) {
            parcel.writeInt(1)
            copy.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferShare> {

        override fun createFromParcel(parcel: Parcel): ReferShare {
            // Positional arguments are read left to right in writeToParcel order; for example,
            // flags 0,1,0,0 give only description a value and leave the rest null.
            return ReferShare(parcel.readString(),
                    if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int) = arrayOfNulls<ReferShare>(size)

    }

}
