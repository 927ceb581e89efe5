/*
 * Holds a rating's star count, reason list and free-text content, and parcels them. stars uses a 1
 * or 0 presence flag. reasons goes through writeStringList and createStringArrayList, which bring
 * a null list back as null. content uses writeString. The constructor reads the fields in the same
 * order that writeToParcel writes them.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class Rating(val stars: Int?, val reasons: List<String>?, val content: String?) : Parcelable {
    protected constructor(`in`: Parcel) : this(
        if (`in`.readInt() != 0) `in`.readInt() else null,
        `in`.createStringArrayList(),
        `in`.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (stars != null) {
            dest.writeInt(1)
            dest.writeInt(stars)
        } else {
            dest.writeInt(0)
        }
        // The reasons list comes back as an ArrayList of strings, whatever List type was written.
        dest.writeStringList(reasons)
        dest.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(`in`: Parcel): Rating {
            return Rating(`in`)
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
