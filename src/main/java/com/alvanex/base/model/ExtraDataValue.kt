/*
 * Models an extra value as one of three sealed cases: a string, a number, or a map from strings to
 * doubles, each parcelling itself. Each subclass has its own CREATOR, which readParcelable finds
 * by the class name that writeParcelable stored, so the cases need no tag of their own. Each
 * writeToParcel must emit items in exactly the order its private constructor reads them.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

sealed class ExtraDataValue : Parcelable {

    class string(val v: String?) : ExtraDataValue() {
        private constructor(parcel: Parcel) : this(
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(v)
        }

        override fun describeContents(): Int {
            return 0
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

    class number(val v: Number?) : ExtraDataValue() {
        /**
         * The value goes through Java serialization, so its boxed type, such as Int or Double,
         * comes back as the same type, and null round-trips as null.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Number?
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(v)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<number> {
            override fun createFromParcel(parcel: Parcel): number {
                return number(parcel)
            }

            override fun newArray(size: Int): Array<number?> {
                return arrayOfNulls(size)
            }
        }
    }

    class map(val v: HashMap<String, Double>?) : ExtraDataValue() {
        // keys are read as written, a null key stays null
        @Suppress("UNCHECKED_CAST")
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                // Capacity comes from the written count, and the loop reads exactly len key and
                // double pairs so the parcel position ends just after the map.
                val len = parcel.readInt()
                val a = HashMap<String?, Double>(len)
                for (i in 0 until len) {
                    a[parcel.readString()] = parcel.readDouble()
                }
                // The cast only changes the declared key type and checks no entries.
                a as HashMap<String, Double>
            } else null
        ) {
        }

        /**
         * Layout is a presence int, then the entry count, then each key string followed by its
         * double. For {"a": 1.0} that is 1, 1, "a", 1.0, and a null map is a single 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            v?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for ((k, v) in it) {
                    parcel.writeString(k)
                    parcel.writeDouble(v)
                }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<map> {
            override fun createFromParcel(parcel: Parcel): map {
                return map(parcel)
            }

            override fun newArray(size: Int): Array<map?> {
                return arrayOfNulls(size)
            }
        }
    }
}
