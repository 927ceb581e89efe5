/*
 * Models a coupon as mostly nullable fields, with id taken from the "_id" key by Gson, and carries
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. Nullable numbers, booleans and nested objects are preceded
 * by a 1/0 presence int, while strings and detail are written directly. The secondary constructor
 * and the `constructor` method both fill in the same default enabled coupon.
 */
package com.alvanex.app.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.InternationalizationContent

/**
 * Coupon model data class
 */
data class Coupon(
    @SerializedName("_id")
    var id: String,
    var amount: Int? = null,
    var condition: CouponCondition? = null,
    var createdAt: String? = null,
    var customer: CouponCustomer? = null,
    var enabled: Boolean? = null,
    var expiresAt: String? = null,
    var percentage: Double? = null,
    var reason: String? = null,
    var referee: String? = null,
    var remaining: Int? = null,
    var source: String? = null,
    var sponsor: String? = null,
    var type: String? = null,
    var code: String? = null,
    var description: String? = null,
    var invalid: Boolean? = null,
    val detail: InternationalizationContent? = null
) : Parcelable {

    /**
     * A coupon the customer typed in by its code: the same default enabled coupon as the reset
     * below gives, with name as its id and couponCode as its code (the checkout screen sends both
     * as the typed code).
     */
    constructor(couponCode: String, name: String) : this(
        id = name,
        code = couponCode,
        amount = 0,
        createdAt = "",
        enabled = true,
        remaining = 1,
        sponsor = "alvanex",
        type = "coupon"
    )

    /**
     * Resets this coupon to a default enabled coupon whose id and code are [id].
     */
    fun `constructor`(id: String) {
        // Every var field is overwritten, so nothing from the previous coupon survives; detail is
        // a val and keeps its value.
        this.apply {
            this.id = id
            code = id
            amount = 0
            createdAt = ""
            enabled = true
            remaining = 1
            sponsor = "alvanex"
            type = "coupon"
            condition = null
            customer = null
            expiresAt = null
            percentage = null
            reason = null
            referee = null
            source = null
            description = null
            invalid = null
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. id is always written non-null,
     * so the !! holds for parcels made by writeToParcel. Each presence int decides whether the
     * next value is read: for example, amount 5 arrives as 1, 5, and a null amount arrives as a
     * single 0.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) CouponCondition.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) CouponCustomer.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readParcelable(Coupon::class.java.classLoader)
    )

    /**
     * Any field added here needs a read at the same position in the Parcel constructor, or every
     * later field is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        amount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        condition?.let {
            parcel.writeInt(1)
            // The condition is written inline without its class name, so the reader must call
            // CouponCondition.CREATOR right after a 1 flag.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(createdAt)
        customer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // A boolean takes two ints, presence then value: false is written as 1, 0, true as 1, 1,
        // and null as 0.
        enabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(expiresAt)
        percentage?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(reason)
        parcel.writeString(referee)
        remaining?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(source)
        parcel.writeString(sponsor)
        parcel.writeString(type)
        parcel.writeString(code)
        parcel.writeString(description)
        invalid?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // writeParcelable also records detail's class, which readParcelable needs together with
        // the class loader to rebuild it.
        parcel.writeParcelable(detail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon = Coupon(parcel)

            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }
}
