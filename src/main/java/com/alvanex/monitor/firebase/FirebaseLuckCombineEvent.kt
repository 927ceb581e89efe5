/*
 * Reports a lucky-restaurant index as a single Firebase parameter; the Int index is sent as a
 * Long, and rScrollDepth is not sent.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseLuckCombineEvent(
val rRestaurantLuckyIndex: Int? = null,
override var rScrollDepth: Double? = null,

) : FirebaseEvent() {

    override fun toParams(): ParametersBuilder {
        return ParametersBuilder().apply {
            addParams(this@apply, "r_restaurant_lucky_index", rRestaurantLuckyIndex)
        }
    }
}
