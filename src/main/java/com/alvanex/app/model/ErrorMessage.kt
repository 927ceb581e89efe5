/*
 * Holds the message-level form of an error, made of four optional strings and an optional skip
 * flag, and moves it through a Parcel field by field.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorMessage(
      val message: String? = null
    , val entity: String? = null
    , val option: String? = null
    , val food: String? = null
    , val skipSentry: Boolean? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(entity)
        dest.writeString(option)
        dest.writeString(food)
        // The nullable Boolean takes two ints when set, 1 then 1 for true or 1 then 0 for false,
        // and a single 0 when null.
        if (skipSentry != null) {
            dest.writeInt(1)
            dest.writeInt(if (skipSentry) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorMessage> = object : Parcelable.Creator<ErrorMessage> {
            // Field order mirrors writeToParcel, and the last argument turns the flag pair back
            // into true, false or null.
            override fun createFromParcel(`in`: Parcel): ErrorMessage {
                return ErrorMessage(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt() != 0) `in`.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<ErrorMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
