/*
 * Describes a menu category read by Gson: the JSON key "_id" fills id, and every other field is
 * nullable, so missing keys can stay null.
 */
package com.alvanex.base.model

import com.google.gson.annotations.SerializedName

/**
 * Only items, expand and limit are var, so callers may reassign them after parsing.
 */
data class Category(
    @SerializedName("_id")
    val id: String,
    var items: List<Food>? = null,
    val name: InternationalizationContent? = null,
    val description: InternationalizationContent? = null,
    val type: String? = null,
    val groupId: String? = null,
    val group: MenuBundle? = null,
    var expand: Int? = null,
    var limit: Int? = null,
    val maxItem: Int? = null,
    val image: ThemeImage? = null,
    val promotion: Boolean? = null,
    val background: ThemeImage? = null,
    val balance: Int? = null
)
