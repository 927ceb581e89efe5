/*
 * User record that maps JSON _id to id, plus phone and token.
 */
package com.alvanex.app.model

import com.google.gson.annotations.SerializedName

data class UserInformation(
        @SerializedName("_id")
        val id: String,
        val phone: String,
        val token: String
)
