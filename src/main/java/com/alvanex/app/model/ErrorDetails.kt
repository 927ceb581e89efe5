/*
 * Carries structured error details, such as a minimum value, an item, a food, an entity and an id,
 * through a Parcel. CREATOR rebuilds them by reading in exactly the order that writeToParcel
 * writes.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.alvanex.base.model.Food
import com.alvanex.base.model.Item

data class ErrorDetails(
        val minimum: Int? = null,
        val option: Item? = null,
        val food: Food? = null,
        val entity: String? = null,
        val id: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An Int? is written as a presence flag followed by the value, so null becomes a single 0
        // and 5 becomes 1 then 5.
        if (minimum != null) {
            dest.writeInt(1)
            dest.writeInt(minimum)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(option, flags)
        dest.writeParcelable(food, flags)
        dest.writeString(entity)
        dest.writeString(id)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorDetails> = object : Parcelable.Creator<ErrorDetails> {
            // Reads option and food with this class's loader so their Parcelable types can be
            // resolved. Reordering either side would misalign every later field.
            override fun createFromParcel(`in`: Parcel): ErrorDetails {
                return ErrorDetails(
                        if (`in`.readInt() != 0) `in`.readInt() else null,
                        `in`.readParcelable(ErrorDetails::class.java.classLoader),
                        `in`.readParcelable(ErrorDetails::class.java.classLoader),
                        `in`.readString(),
                        `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ErrorDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
