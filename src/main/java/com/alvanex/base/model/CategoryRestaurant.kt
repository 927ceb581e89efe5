/*
 * Carries only a restaurant-category id, read from the JSON key "_id".
 */
package com.alvanex.base.model

import com.google.gson.annotations.SerializedName

data class CategoryRestaurant(
    @SerializedName("_id")
    val id: String
)
