/*
 * Closed set of list row kinds: a header with a title and date, or a food with its position.
 */
package com.alvanex.app.features.recommend

import com.alvanex.base.model.Food

sealed class RecommendUiModel {
    class TitleItem(val title: String, val dateLabel: String) : RecommendUiModel()
    class FoodItem(val food: Food, val position: Int) : RecommendUiModel()
}
