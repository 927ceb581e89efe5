/*
 * Carries a list of delivery estimates and the selected one, and serializes both to a Parcel: a
 * presence flag, then for the list its size followed by each element, then the selected estimate.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ExpressDelivery(val options: List<DeliveryEstimate>? = null,
                           val selected: DeliveryEstimate? = null) : Parcelable {
    /**
     * An empty options list writes 1 then 0 and reads back as an empty list, which stays distinct
     * from a null list, written as a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (options != null) {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (i in options) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (selected != null) {
            parcel.writeInt(1)
            selected.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpressDelivery> {

        override fun createFromParcel(parcel: Parcel): ExpressDelivery {
            var options: ArrayList<DeliveryEstimate>? = null
            if (parcel.readInt() != 0) {
                var times = parcel.readInt()
                options = ArrayList(times)
                // Counts down from the size that was written. With a size of 2 it reads two
                // estimates, and the selected estimate's flag is read only after the last one.
                while (times != 0) {
                    options.add(DeliveryEstimate.CREATOR.createFromParcel(parcel))
                    times--
                }
            }
            return ExpressDelivery(options,
                    if (parcel.readInt() != 0) DeliveryEstimate.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ExpressDelivery?> {
            return arrayOfNulls(size)
        }
    }
}
