/*
 * Parcelable tip option that pairs an optional Discount value with an optional localized name,
 * both written into and read back from an Android Parcel as nested Parcelables.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.Discount
import com.alvanex.base.model.InternationalizationContent

data class TipModel(
    val value: Discount? = null,
    val name: InternationalizationContent? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, value then name, must match the read order in createFromParcel.
        parcel.writeParcelable(value, flags)
        parcel.writeParcelable(name, flags)
    }

    companion object CREATOR : Parcelable.Creator<TipModel> {
        override fun createFromParcel(parcel: Parcel): TipModel {
            // The first read fills value and the second fills name, so a field written as null
            // comes back as null.
            return TipModel(
                parcel.readParcelable(TipModel::class.java.classLoader),
                parcel.readParcelable(TipModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TipModel?> {
            return arrayOfNulls(size)
        }
    }
}
