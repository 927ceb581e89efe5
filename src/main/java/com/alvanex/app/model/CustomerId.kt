/*
 * Wraps a possibly null customer identifier that Gson maps from _id.
 */
package com.alvanex.app.model

import com.google.gson.annotations.SerializedName

data class CustomerId(
    @SerializedName("_id")
    val id: String?
)
