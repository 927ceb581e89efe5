/*
 * String constants naming the kinds of restaurant groups, for comparison against a type value held
 * elsewhere.
 */
package com.alvanex.base.model

object RestaurantGroupType {
    const val cuisine = "cuisine"
    const val plan = "plan"
    const val recommend = "recommend"
    const val lucky = "lucky"
    const val lucky_v2 = "lucky-v2"
    const val dishFood = "food"
    const val horizontal = "horizontal"
    const val vertical = "vertical"
}
