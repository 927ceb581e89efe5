package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class Rules(
    val provider: String? = null,
    val orderStatus: String? = null,
    val delivered: Boolean? = null,
    val courier: Boolean? = null,
    val deliveryStatus: String? = null
) : Parcelable {
    /**
     * Reads must follow writeToParcel's exact order; reordering either side corrupts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it != 0) parcel.readInt() != 0 else null },
        parcel.readInt().let { if(it != 0) parcel.readInt() != 0 else null },
        parcel.readString()
    )

    /**
     * The other object acts as a pattern: Rules() equals any Rules, but a fully set Rules equals
     * only an identical one.
     */
    override fun equals(other: Any?): Boolean {
        // a null field in other matches any value of this rule's field
        return (other is Rules) && with(other as Rules) {
            (this.provider == null || this.provider == this@Rules.provider)
                    && (this.orderStatus == null || this.orderStatus == this@Rules.orderStatus)
                    && (this.delivered == null || this.delivered == this@Rules.delivered)
                    && (this.courier == null || this.courier == this@Rules.courier)
                    && (this.deliveryStatus == null || this.deliveryStatus == this@Rules.deliveryStatus)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(orderStatus)
        // Each Boolean? takes a presence int, then 1/0. For example, false writes 1,0 and null
        // writes just 0.
        delivered?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        } ?: parcel.writeInt(0)
        courier?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(deliveryStatus)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Rules> {
            override fun createFromParcel(parcel: Parcel) = Rules(parcel)
            override fun newArray(size: Int): Array<Rules?> = arrayOfNulls(size)
        }
    }
}
