/*
 * Describes a share or referral analytics event that records the method used; toParams sends that
 * method as r_method.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebaseReferEvent(
    var rMethod: String? = null,
    override var rScrollDepth: Double? = null) : FirebaseEvent() {

    /**
     * String values that can be given as rMethod.
     */
    companion object {
        const val WECHAT = "wechat"
        const val WECHAT_MOMENT = "wechat-moment"
    }

    override fun toParams(): ParametersBuilder {
        val builder = ParametersBuilder()
        builder.addParams("r_method", rMethod)
        return builder
    }

}
