/*
 * Describes a dish with its price, restaurant and image; Gson fills id from the JSON key "_id".
 */
package com.alvanex.base.model

import com.google.gson.annotations.SerializedName

data class RestaurantDishItem(
    @SerializedName(value = "_id")
    val id: String? = null,
    val name: InternationalizationContent? = null,
    val price: Int? = null,
    val restaurant: Restaurant? = null,
    val image: FoodImage? = null
)
