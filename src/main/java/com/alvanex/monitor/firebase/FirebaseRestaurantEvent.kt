/*
 * Describes a restaurant analytics event that places a restaurant by its group type, group id,
 * group index and index within the group, along with scroll depth, source and pool time. toParams
 * copies all seven fields into one Firebase parameter set.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseRestaurantEvent(

    //餐馆组类型
    var rGroupType: String? = null,

    //那一组
    var rGroupId: String? = null,

    //餐馆组 index
    var rGroupIndex: Long? = null,

    //餐馆 index
    var rRestaurantIndex: Long? = null,

    override var rScrollDepth: Double? = null,

    //来源
    var rSource: String? = null,

    var rPoolTime: Long? = null) : FirebaseEvent() {

    override fun toParams(): ParametersBuilder {
        val builder = ParametersBuilder()
        builder.addParams("r_group_type", rGroupType)
        builder.addParams("r_group_id", rGroupId)
        builder.addParams("r_group_index", rGroupIndex)
        builder.addParams("r_restaurant_index", rRestaurantIndex)
        // Scroll depth is the value overridden from FirebaseEvent, and it is sent here as
        // r_scroll_depth.
        builder.addParams("r_scroll_depth", rScrollDepth)
        builder.addParams("r_source", rSource)
        builder.addParams("r_pool_time", rPoolTime)
        return builder
    }

}
