/*
 * Carries an optional title and descrpition through a Parcel, each encoded as an int presence flag
 * followed, when the flag is 1, by that content's own parcel data.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class ReferBanner(
    val title: InternationalizationContent? = null,
    val descrpition: InternationalizationContent? = null
) : Parcelable {


    /**
     * Title goes first, then descrpition; createFromParcel depends on this order, so swapping it
     * would attach each value to the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title != null) {
            parcel.writeInt(1)
            title.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (descrpition != null) {
            parcel.writeInt(1)
            descrpition.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferBanner> {

        override fun createFromParcel(parcel: Parcel): ReferBanner {
           // Arguments evaluate left to right, so the first flag read belongs to title.
           return ReferBanner(
               if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
               if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int)= arrayOfNulls<ReferBanner>(size)

    }

}
