package com.alvanex.app.model

import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.ThemeImage

/**
 * id comes from the JSON key "_id". Every field may be null. link is the web page a tap on the
 * promo image opens, when the promo has one.
 */
data class PromoInfo(
    @SerializedName("_id")
    val id: String?,
    val image: ThemeImage?,
    val region: String?,
    val restaurant: String?,
    val link: String? = null
)
