/*
 * Pairs an optional name with an optional typed value and parcels them. The name goes in as a
 * string, then the value goes through writeParcelable, which records its concrete class so the
 * matching ExtraDataValue subclass is rebuilt on read.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.parser.Exclude

data class ExtraData(
    val name: String?,
    @field:Exclude var value: ExtraDataValue?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(ExtraData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(value, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraData> {
        override fun createFromParcel(parcel: Parcel): ExtraData {
            return ExtraData(parcel)
        }

        override fun newArray(size: Int): Array<ExtraData?> {
            return arrayOfNulls(size)
        }
    }
}
