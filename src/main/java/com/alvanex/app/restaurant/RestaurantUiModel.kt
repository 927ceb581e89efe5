/*
 * Declares a closed set of data types, each holding the models and indices for one kind of
 * restaurant entry. Since the base class is sealed, a when over it can be exhaustive, and adding a
 * subclass breaks such whens that have no else branch.
 */
package com.alvanex.app.restaurant

import com.alvanex.base.model.Cuisine
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.RegionModel
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantDishItem
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.base.model.RestaurantRecommendData
import com.alvanex.base.model.RestaurantRemoteGroup
import com.alvanex.base.model.SubscriptionPlan

sealed class RestaurantUiModel {
    /**
     * Only group and position are required; the other fields default to null or false, and
     * equality still counts them.
     */
    data class RestaurantCategory(
        val group: RestaurantGroup?,
        val position: Int,
        val groupIndex: Int? = null,
        val jumpGroups: List<RestaurantGroup>? = null,
        val isSubMore: Boolean = false,
    ) : RestaurantUiModel()

    data class RestaurantRecommend(val recommend: RestaurantRecommendData?, val top: RestaurantRecommendData?) : RestaurantUiModel()
    data class RestaurantLucky(val name: String, val button: String) : RestaurantUiModel()
    data class RestaurantPlan(val plan: SubscriptionPlan) : RestaurantUiModel()
    data class RestaurantBanner(val region: RegionModel) : RestaurantUiModel()
    data class RestaurantLoadMoreError(val key: Int?) : RestaurantUiModel()
    data class RestaurantCuisine(val cuisines: List<Cuisine>) : RestaurantUiModel()
    data class RestaurantCuisineTag(val cuisine: Cuisine) : RestaurantUiModel()
    /**
     * Its fields are var, so they can be changed in place after creation, and equals and hashCode
     * then follow the new values.
     */
    data class RestaurantLuckyCombine(var name: String, var position: Int? = null, var cards: List<LuckRecommendBean>? = null) : RestaurantUiModel()
    data class RestaurantHorizontal(val restaurants: List<Restaurant>, val group: RestaurantRemoteGroup, val groupIndex: Long? = null) : RestaurantUiModel()
    data class RestaurantDish(val dishes: List<RestaurantDishItem>?, val group: RestaurantRemoteGroup, val groupIndex: Long? = null) : RestaurantUiModel()
    data class RestaurantVertical(
        val restaurant: Restaurant,
        val position: Int,
        val size: Int,
        val group: RestaurantGroup? = null,
    ) : RestaurantUiModel()
    data class RestaurantVerticalMore(val group: RestaurantRemoteGroup, val groupIndex: Long?) : RestaurantUiModel()
    /**
     * The generated equals compares refreshMenu by reference, so two instances holding separate
     * lambdas are unequal; the default lambda does nothing.
     */
    data class RestaurantBundle(
        val restaurant: Restaurant,
        val hostRestaurant: Restaurant?,
        var bundles: List<String>? = null,
        val refreshMenu: () -> Unit = {}
    ): RestaurantUiModel()
}
