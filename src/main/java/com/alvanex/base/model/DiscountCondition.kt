/*
 * Describes one discount condition: a minimum, an optional Discount, a localized name, a type
 * string, an apply switch, an amount and adjustments. writeToParcel and the private Parcel
 * constructor must handle the seven fields in the same order. Each nullable non-string value sits
 * behind a 1/0 flag, and nested Parcelables are written inline by their own writeToParcel and read
 * back through their CREATOR.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class DiscountCondition(
    val minimum: Int?,
    val discount: Discount?,
    val name: InternationalizationContent? = null,
    val type: String? = null,
    val apply: Boolean? = null,
    val amount: Int? = null,
    val adjustments: Adjustments? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        if (minimum != null) {
            writeInt(1)
            writeInt(minimum)
        } else {
            writeInt(0)
        }
        if (discount != null) {
            writeInt(1)
            discount.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        if (name != null) {
            writeInt(1)
            name.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        // type needs no flag because writeString already records a null string.
        writeString(type)
        // A Boolean takes two ints, the presence flag and then 1 for true or 0 for false: apply =
        // false writes 1, 0, while null writes only 0.
        if (apply != null) {
            writeInt(1)
            writeInt(if (apply) 1 else 0)
        } else {
            writeInt(0)
        }
        if (amount != null) {
            writeInt(1)
            writeInt(amount)
        } else {
            writeInt(0)
        }
        if (adjustments != null) {
            writeInt(1)
            adjustments.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }
    companion object {
        /**
         * Known values for the type field.
         */
        const val TYPE_VIP = "vip"
        const val TYPE_POOL = "pool"
        const val TYPE_UNIONPAY = "unionPay"
        const val TYPE_MENU = "menu"
        const val TYPE_CUSTOMER = "customer"

        @Suppress("UNUSED")
        @JvmField val CREATOR: Parcelable.Creator<DiscountCondition> = object : Parcelable.Creator<DiscountCondition> {
            override fun createFromParcel(parcel: Parcel) = DiscountCondition (parcel)
            override fun newArray(size: Int) = arrayOfNulls<DiscountCondition>(size)
        }
    }

    /**
     * For apply, readInt() != 0 turns the stored 1 or 0 back into a Boolean, and it does so only
     * after the flag shows a value is present.
     */
    private constructor(parcel: Parcel) : this(
        with(parcel) { if (readInt() != 0) readInt() else null },
        with(parcel) { if (readInt() != 0) Discount.CREATOR.createFromParcel(parcel) else null },
        with(parcel) { if (readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null },
        parcel.readString(),
        with(parcel) { if (readInt() != 0) readInt() != 0 else null },
        with(parcel) { if (readInt() != 0) readInt() else null },
        with(parcel) { if (readInt() != 0) Adjustments.CREATOR.createFromParcel(parcel) else null })
}
