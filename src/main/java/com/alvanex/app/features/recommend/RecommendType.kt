/*
 * String constants naming two kinds of recommendation list.
 */
package com.alvanex.app.features.recommend

object RecommendType {
    const val TYPE_RECOMMEND = "recommend"
    const val TYPE_RANK = "rank"
}
