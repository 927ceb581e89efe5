package com.alvanex.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.Customer
import com.alvanex.base.model.DeliveryZoneFees
import com.alvanex.base.model.Discount
import com.alvanex.base.model.DiscountCondition
import com.alvanex.base.model.DriverPoint
import com.alvanex.base.model.Estimate
import com.alvanex.base.model.Fee
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.RequireTip
import com.alvanex.base.model.RestaurantPool
import com.alvanex.base.model.SubscriptionPlan
import com.alvanex.base.parser.Exclude
import com.alvanex.app.model.parceler.UserAddressParceler
import com.alvanex.map.model.UserAddress
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Every field must stay a type Parcelize can write, because it builds the parcel from this
 * constructor. Each parameter has a default, so Kotlin adds a no-arg constructor, and Gson keeps
 * the defaults for keys missing from the JSON. The JSON keys "_id" and "sig$" map to id and sig,
 * and the dollar sign is escaped so it is not read as a template. The var fields can change after
 * parsing, which also changes equals and hashCode.
 */
@Parcelize
data class Quote(
    /** Quote id. */
    @SerializedName("_id") val id: String = "",
    /** Restaurant. */
    val restaurant: String? = null,
    /** Extra fees. */
    val extraFees: List<ExtraFee>? = null,
    /** Delivery fee. */
    val fee: Fee? = null,
    /** Delivery fee per delivery zone. */
    val fees: List<DeliveryZoneFees>? = null,
    /** Driver bonus amount. */
    val driverBonus: Int? = null,
    /** Minimum order amount. */
    val minimum: Int? = null,
    /** Time estimate. */
    val estimate: Estimate? = null,
    /** Delivery address, parcelled as JSON because UserAddress is not Parcelable. */
    val address: @WriteWith<UserAddressParceler> UserAddress? = null,
    /** Location. */
    val location: DriverPoint? = null,
    /** Quote created timestamp. */
    val createdAt: Long? = null,
    /** Whether a tip is forced. */
    val forceTip: Boolean? = null,
    /** Data signature. */
    @SerializedName("sig\$") val sig: String? = null,
    /** Customer. */
    val customer: Customer? = null,
    /** Subscription plan. */
    val plan: SubscriptionPlan? = null,
    /** Delivery windows. */
    var windows: List<QuoteWindows>? = null,
    /** Available delivery windows. */
    var availableWindows: List<QuoteWindows>? = null,
    /** Discount conditions. */
    var discount: List<DiscountCondition>? = null,
    /** Union pay discount condition. */
    var unionPayDiscount: DiscountCondition? = null,
    /** Notice. */
    var note: InternationalizationContent? = null,
    val bundles: List<String>? = null,
    /** Tax amount. */
    val tax: Double? = null,
    /** Service fee. */
    val serviceFee: Discount? = null,
    /** Required tip. */
    @Exclude var requireTip: RequireTip? = null,
    /** Expenses. */
    var expenses: Expenses? = null,
    /** Notes. */
    var notes: QuoteNotes? = null,
    /** Restaurant pool. */
    var pool: RestaurantPool? = null,
    /** Coupons used in this quote. */
    var coupons: QuoteCoupon? = null,
    /** Quote summary. */
    val summary: QuoteSummary? = null,
    val isUnionPay: Boolean? = null,
    val provider: String? = null,
    val payment: String? = null,
    var pickupWindows: List<QuoteWindows>? = null
) : Parcelable
