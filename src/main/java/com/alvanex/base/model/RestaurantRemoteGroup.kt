package com.alvanex.base.model

/**
 * Every field is nullable with a null default, so an empty group can be built and filled in later.
 * restaurants is read-only, so callers can smart-cast it after a null check.
 */
data class RestaurantRemoteGroup(
        val restaurants: List<Restaurant>? = null,
        val name: InternationalizationContent? = null,
        val description: InternationalizationContent? = null,
        var type: String? = null,
        val image: ThemeImage? = null,
        val index: Double? = null,
        val data: RestaurantGroupData? = null,
        var cursor: String? = null,
        val groupId: String? = null,
        val hasNextPage: Boolean? = null,
        var hasMore: Boolean? = null,
        val jump: Boolean? = null
)
