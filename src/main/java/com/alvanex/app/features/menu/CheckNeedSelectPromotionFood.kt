package com.alvanex.app.features.menu

/**
 * 查找购物车中需要选择的 promotion food
 */
internal fun MenuViewModel.checkNeedSelectPromotionFood() =
    menuUseCase.checkNeedSelectPromotionFood(
        promotionFoods,
        menuRestaurantCart?.cartList
    )
