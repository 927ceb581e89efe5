/*
 * Cart describes one food entry in a shopping cart: its price, chosen options, quantity and
 * limits, its bundle restaurant and image, and a hamburger-menu tag. It travels between Android
 * components as a Parcelable. The two secondary constructors rename menu and reorder terms onto
 * the primary constructor. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order through the primary constructor's
 * positional parameters, so any field added, removed or moved must change both methods together.
 * compareToOpt decides whether two entries carry the same options.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.parser.Exclude
import com.alvanex.style.button.HamburgerButton

/**
 * Because this is a data class, equals and copy cover every primary-constructor field. That
 * includes the mutable ones such as qty, ownerId and tag, so changing them changes equality.
 */
data class Cart(
    @SerializedName("_id") val id: String = "",
    val price: Int = 0,
    val originalPrice: Int? = null,
    var point: Int? = null,
    val reward: Boolean? = null,
    val name: InternationalizationContent = InternationalizationContent("", "", ""),
    var opt: List<Item> = listOf(),
    var qty: Int? = null,
    var limit: Int? = null,
    val createdAt: Double = 0.0,
    var nickName: String? = null,

    // 目前對應到的店家，供購物車計算 Header 使用
    var ownerId: String? = null,

    // used for restaurant food category max selection
    val categoryMaxItem: Int? = null,
    val categoryId: String? = null,

    // 在特殊狀態下使用(ex: bundle)
    val bundleRestId: String? = null,
    val bundleRestName: InternationalizationContent? = null,
    var bundleRestBalance: Int? = null,
    val minimum: Int? = null,

    var foodImage: FoodImage? = null,

    // used for hamburger menu
    @Exclude
    var tag: HamburgerButton.RotateType? = null
) : Parcelable {

    /**
     * A food of the menu put in the cart, in the menu's terms: maxItem is the category's maximum
     * (categoryMaxItem), and restaurantId, restaurantName and restBalance name the restaurant a
     * bundle food comes from and its reward balance (bundleRestId, bundleRestName,
     * bundleRestBalance). maxItem has no default, which keeps calls that name only the primary
     * constructor's parameters unambiguous.
     */
    constructor(
        id: String = "",
        price: Int = 0,
        originalPrice: Int? = null,
        point: Int? = null,
        reward: Boolean? = null,
        name: InternationalizationContent = InternationalizationContent("", "", ""),
        opt: List<Item> = listOf(),
        qty: Int? = null,
        limit: Int? = null,
        createdAt: Double = 0.0,
        maxItem: Int?,
        categoryId: String? = null,
        restaurantId: String? = null,
        restaurantName: InternationalizationContent? = null,
        restBalance: Int? = null,
        minimum: Int? = null,
        foodImage: FoodImage? = null
    ) : this(
        id = id,
        price = price,
        originalPrice = originalPrice,
        point = point,
        reward = reward,
        name = name,
        opt = opt,
        qty = qty,
        limit = limit,
        createdAt = createdAt,
        categoryMaxItem = maxItem,
        categoryId = categoryId,
        bundleRestId = restaurantId,
        bundleRestName = restaurantName,
        bundleRestBalance = restBalance,
        minimum = minimum,
        foodImage = foodImage
    )

    /**
     * An item of a past order put back in the cart (reorder), in the order's terms: foodId,
     * foodName, price and originalPrice are the food's id, name, price and original
     * price, options its chosen options, addedAtMillis (epoch milliseconds) the time it was added
     * (createdAt), max the category's maximum, shopId the restaurant the item comes from
     * (bundleRestId) and image its image. foodId has no default, for the same reason as
     * maxItem above.
     */
    constructor(
        foodId: String,
        price: Int = 0,
        originalPrice: Int? = null,
        point: Int? = null,
        reward: Boolean? = null,
        foodName: InternationalizationContent = InternationalizationContent("", "", ""),
        options: List<Item> = listOf(),
        qty: Int? = null,
        addedAtMillis: Long = 0L,
        max: Int? = null,
        categoryId: String? = null,
        shopId: String? = null,
        minimum: Int? = null,
        image: FoodImage? = null
    ) : this(
        id = foodId,
        price = price,
        originalPrice = originalPrice,
        point = point,
        reward = reward,
        name = foodName,
        opt = options,
        qty = qty,
        createdAt = addedAtMillis.toDouble(),
        categoryMaxItem = max,
        categoryId = categoryId,
        bundleRestId = shopId,
        minimum = minimum,
        foodImage = image
    )

    /**
     * Tells whether both entries hold equal option lists in the same order, using the options' own
     * equals. Two empty lists count as equal. For example, [A, B] against [A, C] fails on the
     * second pair, and [A, B] against [B, A] fails on the first pair.
     */
    fun compareToOpt(cart: Cart): Boolean {
        // zip stops at the shorter list, so without this size check [A] and [A, B] would wrongly
        // compare as equal.
        if (opt.size != cart.opt.size) return false

        // The non-local return in forEach leaves compareToOpt at the first pair of options that
        // differ.
        opt.toMutableList().zip(cart.opt)
            .forEach { (a, b) -> if (a != b) return false }

        return true
    }

    /**
     * Each nullable Int, Boolean or object is written as a presence flag (1 or 0), and its value
     * follows only when the flag is 1. For example, originalPrice = 120 writes 1 then 120, while a
     * null writes just 0. createFromParcel tests these flags in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(price)
        originalPrice?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        point?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        reward?.let {
            parcel.writeInt(1)
            // reward takes two ints when present: the flag 1, then 1 for true or 0 for false. So
            // true is written as 1, 1, false as 1, 0, and null as a single 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // name is non-null, so it is written with no flag, and the reader calls
        // InternationalizationContent.CREATOR directly.
        name.writeToParcel(parcel, 0)
        // The option count goes first so the reader knows how many Items to read back.
        opt.let { list ->
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        qty?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        limit?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeDouble(createdAt)
        // Nullable strings need no flag, because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(nickName)
        parcel.writeString(ownerId)
        categoryMaxItem?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(categoryId)
        parcel.writeString(bundleRestId)
        bundleRestName?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        bundleRestBalance?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        minimum?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        foodImage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // The enum travels by its constant name and is rebuilt with valueOf.
        tag?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            // These positional arguments follow the primary constructor's declaration order, all
            // 20 of them. id is never written as null, so the !! fails only on a parcel not
            // written by writeToParcel.
            return Cart(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                InternationalizationContent.CREATOR.createFromParcel(parcel),
                mutableListOf<Item>().also {
                    // This reads the count that writeToParcel put before the options. A count of 0
                    // gives an empty list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        it.add(Item.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) FoodImage.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // RotateType constant.
                    HamburgerButton.RotateType.valueOf(parcel.readString()!!)
                } else null
            )
        }

        /**
         * The array starts as all nulls, for the framework to fill in.
         */
        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }
}
