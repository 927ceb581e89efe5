/*
 * Holds lists of recommended food; flatten joins featured, match, popular and recent in that
 * order, treating null lists as empty.
 */
package com.alvanex.base.model

data class MenuRecommend(
    var featured : MutableList<Food>,
    var popular : MutableList<Food>,
    var match : MutableList<Food>? = null,
    var recent : MutableList<Food>? = null
) {
    fun flatten() = featured + (match ?: emptyList()) + popular + (recent ?: emptyList())
}
