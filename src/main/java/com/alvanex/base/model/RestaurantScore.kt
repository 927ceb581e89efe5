package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RestaurantScore() : Parcelable {
    var minimun: Double = 0.0
    var featured: Double = 0.0
    var matchTags: Double = 0.0
    var balance: Double = 0.0
    var id: Double = 0.0
    var matchName: Double = 0.0
    var closed: Double = 1.0
    /**
     * Reads the JSON key "isClosed" into a separate field from closed.
     */
    @SerializedName("isClosed")
    var isClosedVal: Double = 1.0

    /**
     * The same score as isClosedVal: 0.0 when the restaurant carries a closed message. Its
     * accessors are renamed on the JVM, where isClosedVal's setter is already setClosedVal.
     */
    var closedVal: Double
        @JvmName("getClosedValScore") get() = isClosedVal
        @JvmName("setClosedValScore") set(value) {
            isClosedVal = value
        }
    var fake: Double = 1.0
    var matchFood: Double = 0.0

    override fun toString(): String {
        // Fixed order, fake first and balance last, unlike declaration order.
        return listOf<Any?>(fake, closed, isClosedVal, id, matchName, matchTags, matchFood, featured, minimun, balance).toString()
    }

    companion object CREATOR : Parcelable.Creator<RestaurantScore> {
        override fun createFromParcel(parcel: Parcel): RestaurantScore? {
            // Values are never parcelled, so a round trip gives default scores: closed,
            // isClosedVal and fake at 1.0, the rest 0.0.
            return if (parcel.readInt() != 0) {
                RestaurantScore()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<RestaurantScore?> {
            return Array(size, { null })
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a presence flag is written; the score values are not parcelled
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
