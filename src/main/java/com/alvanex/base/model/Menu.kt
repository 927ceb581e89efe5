/*
 * Bundles a menu's foods, categories, recommendation and a nullable reward food list.
 */
package com.alvanex.base.model

data class Menu(
    var food: List<Food>,
    var categories: List<Category>,
    var recommend: MenuRecommend,
    var reward: List<Food>?
)
