/*
 * Holds the action and extra names shared by broadcast senders and receivers, such as MenuService
 * and MenuBaseActivity.
 */
package com.alvanex.app.features.menu.base

object BroadcastConst {
    const val ACTION_DRIVER_RATING_PAYMENT = "driver_rating_payment"
    const val PARAM_PAYMENT_COMPLETED = "payment_completed"

    const val ACTION_REFRESH_RESTAURANT_CLOSED = "refresh_restaurant_closed"
    const val PARAM_RESTAURANT_CLOSED = "restaurant_closed"

    const val ACTION_REFRESH_GROUP_ORDER = "refresh_group_order"
}
