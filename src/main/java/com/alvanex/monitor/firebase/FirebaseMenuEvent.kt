/*
 * Describes a menu interaction by category, food position, scroll depth and source, and turns each
 * set field into a Firebase parameter under a fixed r_ key.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseMenuEvent(
    var rCategoryType: String? = null,
    var rCategoryId: String? = null,
    var rCategoryIndex: Long? = null,
    var rFoodIndex: Long? = null,
    override var rScrollDepth: Double? = null,
    var rSource: String? = null
) : FirebaseEvent() {

    /*
    * 依次调用添加参数
    * */
    override fun toParams(): ParametersBuilder {
        return ParametersBuilder().apply {
            // Build
            addParams(this, "r_category_type", value = rCategoryType)
            addParams(this, "r_category_id", value = rCategoryId)
            // Index values go in as Long parameters; a null index is left out rather than sent as
            // zero, so missing and zero stay distinct.
            addParams(this, "r_category_index", value = rCategoryIndex)
            addParams(this, "r_food_index", value = rFoodIndex)
            addParams(this, "r_scroll_depth", value = rScrollDepth)
            addParams(this, "r_source", value = rSource)
        }
    }
}
