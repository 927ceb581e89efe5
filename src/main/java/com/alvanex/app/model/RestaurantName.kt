/*
 * Gson-mapped restaurant reference: its id, read from the "_id" key, and its name; either may be
 * null.
 */
package com.alvanex.app.model

import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.InternationalizationContent

data class RestaurantName(
    @SerializedName("_id") val id: String?,
    val name: InternationalizationContent?
)
