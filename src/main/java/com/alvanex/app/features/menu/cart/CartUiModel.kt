/*
 * Sealed row types for the cart list; CartAdapter's when over them is exhaustive, so a new
 * subclass needs a view type there.
 */
package com.alvanex.app.features.menu.cart

import android.text.SpannableStringBuilder
import com.alvanex.base.model.FoodImage

sealed class CartUiModel {
    class CartRestaurantUiModel(
        val restaurantName: SpannableStringBuilder
    ): CartUiModel()

    class CartMenuUiModel(
        val textBuilder: SpannableStringBuilder,
        val foodImage: FoodImage?
    ): CartUiModel()
}
