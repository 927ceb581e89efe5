/*
 * Holds one group of restaurant content, where each optional field is filled according to the
 * group's kind and stays null otherwise.
 */
package com.alvanex.base.model

data class RestaurantGroupData(
    val plan: SubscriptionPlan? = null,
    val cuisines: List<Cuisine>? = null,
    val recommend: RestaurantRecommendData? = null,
    val top: RestaurantRecommendData? = null,
    val name: InternationalizationContent? = null,
    val button: InternationalizationContent? = null,
    val items: List<RestaurantDishItem>? = null,
    val restaurants: List<LuckRecommendBean>? = null

)
