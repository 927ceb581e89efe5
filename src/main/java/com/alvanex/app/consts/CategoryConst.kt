/*
 * Compile-time string keys for category kinds, so callers compare against one shared spelling.
 */
package com.alvanex.app.consts

object CategoryConst {
    const val SEARCH = "search"
    const val FOOD_SEARCH = "foodSearch"
    const val GALLERY = "gallery"
    const val TOP = "top"
    const val MARKET_TOP = "market-top"
    const val MARKET = "market"
    const val NORMAL = "normal"
    const val REWARD = "reward"
}
