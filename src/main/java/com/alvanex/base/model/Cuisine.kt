/*
 * Writes a cuisine's optional name, tag and image to a Parcel and reads them back, putting a
 * presence int before each nullable nested object.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Cuisine(
    val name : InternationalizationContent? = null,
    val tag : String? = null,
    val image : ThemeImage? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 before the nested object, or a lone 0 for null, tells the reader whether to call the
        // nested creator.
        if(name != null) {
            parcel.writeInt(1)
            name.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        // writeString records null itself, so tag needs no presence flag.
        parcel.writeString(tag)
        if(image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cuisine> {
        override fun createFromParcel(parcel: Parcel): Cuisine {
            return Cuisine(
                if(parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if(parcel.readInt() != 0) ThemeImage.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Cuisine?> {
            return arrayOfNulls(size)
        }
    }

}
