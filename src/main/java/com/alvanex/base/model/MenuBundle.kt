/*
 * Menu group whose id maps to the JSON key "_id" and whose sections are Ints.
 */
package com.alvanex.base.model

import com.google.gson.annotations.SerializedName

data class MenuBundle(
    @SerializedName("_id")
    val id: String?,
    val name: InternationalizationContent? = null,
    val sections: List<Int> = emptyList()
)
