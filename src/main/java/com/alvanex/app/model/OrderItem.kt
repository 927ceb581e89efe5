/*
 * Describes one ordered item as a Parcelable data class that Gson maps to and from JSON, with id
 * stored under the "_id" key.
 */
package com.alvanex.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.DiscountCondition
import com.alvanex.base.model.FoodImage
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.Item
import com.alvanex.base.model.RecommendationRestaurant
import kotlinx.android.parcel.Parcelize

/**
 * Only qty and restaurant are var, so they can change after construction; qty defaults to null,
 * while restaurant must always be passed, even if null.
 */
@Parcelize
data class OrderItem(
        @SerializedName("_id")
        val id: String?,
        val color: String?,
        val cost: Int?,
        val description: InternationalizationContent?,
        val meal: Int?,
        val name: InternationalizationContent?,
        val options: List<Item>?,
        val price: Int?,
        val originalPrice: Int?,
        val point: Int?,
        val reward: Boolean?,
        var qty: Int? = null,
        var restaurant : RecommendationRestaurant?,
        val condition: DiscountCondition?,
        val image: FoodImage?
) : Parcelable
