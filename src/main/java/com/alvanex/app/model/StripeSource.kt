/*
 * Models a value that is either a plain string or a StripeSourceObj record, with each kind as its
 * own Parcelable subclass. Two accessors return the payload when the variant matches and null
 * otherwise.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * No variant tag goes into the Parcel, so any code reading one back must already know which
 * subclass CREATOR to call.
 */
sealed class StripeSource : Parcelable {
    data class string(val v1: String) : StripeSource() {
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(v1)
        }

        override fun describeContents(): Int {
            return 0;
        }

        companion object CREATOR : Parcelable.Creator<string> {
            override fun createFromParcel(parcel: Parcel): string {
                return string(parcel)
            }

            override fun newArray(size: Int): Array<string?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class innerItem(val v1: StripeSourceObj): StripeSource() {
        constructor(parcel: Parcel) : this(
            StripeSourceObj.CREATOR.createFromParcel(parcel)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The nested record's fields go straight into this Parcel with no marker, so the
            // innerItem constructor reads them back through StripeSourceObj.CREATOR in the same
            // order.
            v1.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0;
        }

        companion object CREATOR : Parcelable.Creator<innerItem> {
            override fun createFromParcel(parcel: Parcel): innerItem {
                return innerItem(parcel)
            }

            override fun newArray(size: Int): Array<innerItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For example, string("abc").stringValue is "abc", while an innerItem gives null.
     */
    val stringValue: String? get() {
        return (this as? string)?.v1
    }

    val innerItemValue: StripeSourceObj? get() {
        return (this as? innerItem)?.v1
    }
}
