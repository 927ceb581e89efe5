/*
 * Menu category model with "_id" mapped to id; its companion builds one from a Category field by
 * field, passing null through.
 */
package com.alvanex.base.model

import com.google.gson.annotations.SerializedName

data class MenuCategory(
    @SerializedName("_id")
    val id: String?,
    val name: InternationalizationContent? = null,
    val description: InternationalizationContent? = null,
    val type: String? = null,
    val groupId: String? = null,
    var expand: Int? = null,
    var limit: Int? = null,

    val maxItem: Int? = null,
    val image: ThemeImage? = null
) {
    companion object {
        /**
         * Copies all nine fields straight from the Category; expand and limit stay var on the new
         * object, so reassigning them there leaves the source untouched.
         */
        fun init(category: Category?): MenuCategory? {
            if (category != null) {
                return MenuCategory(
                    id = category.id,
                    name = category.name,
                    description = category.description,
                    type = category.type,
                    groupId = category.groupId,
                    expand = category.expand,
                    limit = category.limit,
                    maxItem = category.maxItem,
                    image = category.image,
                )
            }

            // A null category yields null rather than an empty MenuCategory, so callers must
            // handle null.
            return null
        }
    }
}
