/*
 * Bundles an optional amount with an optional estimate and makes them Parcelable. The amount is
 * written behind a presence flag, and the estimate as a nested parcelable.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.Estimate

data class DeliveryEstimate(
    val amount: Int? = null,
    val estimate: Estimate? = null
): Parcelable {
    /**
     * Read order matches writeToParcel. Flag 0 gives a null amount and moves straight to the
     * estimate; any other flag means the next int is the amount.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readParcelable(DeliveryEstimate::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amount != null) {
            dest.writeInt(1)
            dest.writeInt(amount)
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(estimate, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DeliveryEstimate> {

        override fun createFromParcel(parcel: Parcel) = DeliveryEstimate(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DeliveryEstimate?>(size)
    }
}
