/*
 * Holds a source and a scroll depth and builds Firebase parameters from them, each under a fixed
 * r_ key.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseBaseEvent(
    var rSource: String ? = null,
    override var rScrollDepth: Double? = null) : FirebaseEvent() {

    /*
    * 依次调用添加参数
    * */
    override fun toParams(): ParametersBuilder {
        // addParams skips null fields, so the builder may end up empty.
        return ParametersBuilder().apply {
            // Build
            addParams(this, "r_source", value = rSource)
            addParams(this, "r_scroll_depth", value = rScrollDepth)
        }
    }
}
