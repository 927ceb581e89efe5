/*
 * Holds a ticket identifier, which Gson reads from the JSON field _id.
 */
package com.alvanex.app.model

import com.google.gson.annotations.SerializedName

data class Ticket(
    @SerializedName("_id")
    val id: String
)
