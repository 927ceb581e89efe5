/*
 * Key names under which values are stored in the t_value table through KeyValueDao.
 */
package com.alvanex.base.data.common.kv

const val KEY_AUTH_TOKEN = "token"
const val KEY_RESTAURANT_CART = "restaurant_cart"
const val KEY_RESTAURANT_CART_MARKET = "restaurant_cart_market"

const val KEY_CUSTOMER = "customer"
const val KEY_ORDER = "order"
const val KEY_GROUP_ORDER = "group_order"
const val KEY_REFRESH_ORDER = "order_refresh"
const val KEY_PAYMENT = "payment"
