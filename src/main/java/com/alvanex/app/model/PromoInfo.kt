package com.alvanex.app.model

import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.ThemeImage

/**
 * id comes from the JSON key "_id". Every field may be null.
 */
data class PromoInfo(
    @SerializedName("_id")
    val id: String?,
    val image: ThemeImage?,
    val region: String?,
    val restaurant: String?
)
