/*
 * Describes a pool analytics event carrying a pool time value, which toParams sends to Firebase
 * under the key r_pool_time.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

data class FirebasePoolEvent(
    val rPoolTime: Long? = null,
    override var rScrollDepth: Double? = null) : FirebaseEvent() {

    override fun toParams(): ParametersBuilder {
        val builder = ParametersBuilder()
        builder.addParams("r_pool_time", rPoolTime)
        return builder
    }

}
