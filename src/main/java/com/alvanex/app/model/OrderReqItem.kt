/*
 * Order line item whose id Gson maps to and from the _id key.
 */
package com.alvanex.app.model

import com.google.gson.annotations.SerializedName

data class OrderReqItem(
        @SerializedName("_id")
        val id: String,
        val options: List<String>?
    )
