/*
 * Carries the optional restrictions attached to a coupon and lets Android pass them between
 * components as a Parcelable. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR hands each parcel to that constructor. Nullable numbers
 * and booleans are stored as a presence flag followed by the value, while strings go through
 * writeString, which keeps null by itself.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.MenuHour

data class CouponCondition(
    val customer: String?,
    val firstTime: Boolean?,
    val hours: List<MenuHour>?,
    val limitPerCustomer: Int?,
    val minimum: Int?,
    val region: String?,
    val restaurant: String?,
    val wechat: Boolean?,
    val restFirstTime: Int?,
    val orderCount: Int?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel one for one. A leading 0 yields null without consuming more;
     * otherwise the next int is the value. For hours, the next int is the element count, followed
     * by that many parcelables.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readInt().let { if (it != 0) mutableListOf<MenuHour?>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable(CouponCondition::class.java.classLoader)) } } as List<MenuHour> else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customer)
        // Example: firstTime = false writes 1 then 0, while firstTime = null writes only 0, so the
        // reader never looks for a second int.
        firstTime?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        hours?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { hour -> parcel.writeParcelable(hour, flags) } } ?: parcel.writeInt(0)
        limitPerCustomer?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        minimum?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(region)
        parcel.writeString(restaurant)
        wechat?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        restFirstTime?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        orderCount?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponCondition> {
        override fun createFromParcel(parcel: Parcel): CouponCondition {
            return CouponCondition(parcel)
        }

        override fun newArray(size: Int): Array<CouponCondition?> {
            return arrayOfNulls(size)
        }
    }
}
