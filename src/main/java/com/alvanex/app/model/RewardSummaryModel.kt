/*
 * A reward balance record naming a restaurant and a customer; Gson reads the id from "_id" and
 * leaves absent fields null.
 */
package com.alvanex.app.model

import com.google.gson.annotations.SerializedName

data class RewardSummaryModel(
    @SerializedName("_id") val id: String?,
    val restaurant: RestaurantName?,
    val customer: CustomerId?,
    val balance: Int?,
    val updatedAt: String?,
    val createdAt: String?
)
