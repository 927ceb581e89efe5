package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * The conditions under which a support item applies. The order's own values go in the same
 * fields (see OrderSupportMapper): who delivers it (assignTarget: "tron" for Alvanex's own
 * couriers, "3rd" for another provider, "restaurant" when the restaurant delivers), the stage it
 * was submitted in (submitTime: "pending", "created" or "confirmed"), whether it has been
 * delivered, whether the courier can still be reached to update the address (a courier phone is
 * known), and the message type of the delivery ("dropoff" once the courier is dropping off,
 * "other" before that). On the wire the fields keep the names they were sent under before.
 */
data class Rules(
    @SerializedName(value = "provider", alternate = ["assignTarget"])
    val assignTarget: String? = null,
    @SerializedName(value = "orderStatus", alternate = ["submitTime"])
    val submitTime: String? = null,
    @SerializedName(value = "delivered", alternate = ["hasDelivered"])
    val hasDelivered: Boolean? = null,
    @SerializedName(value = "courier", alternate = ["hasUpdateAddress"])
    val hasUpdateAddress: Boolean? = null,
    @SerializedName(value = "deliveryStatus", alternate = ["msgType"])
    val msgType: String? = null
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
        return (other is Rules) && with(other) {
            (this.assignTarget == null || this.assignTarget == this@Rules.assignTarget)
                    && (this.submitTime == null || this.submitTime == this@Rules.submitTime)
                    && (this.hasDelivered == null || this.hasDelivered == this@Rules.hasDelivered)
                    && (this.hasUpdateAddress == null || this.hasUpdateAddress == this@Rules.hasUpdateAddress)
                    && (this.msgType == null || this.msgType == this@Rules.msgType)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assignTarget)
        parcel.writeString(submitTime)
        // Each Boolean? takes a presence int, then 1/0. For example, false writes 1,0 and null
        // writes just 0.
        hasDelivered?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        } ?: parcel.writeInt(0)
        hasUpdateAddress?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(msgType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Rules> {
            override fun createFromParcel(parcel: Parcel) = Rules(parcel)
            override fun newArray(size: Int): Array<Rules?> = arrayOfNulls(size)
        }
    }
}
