/*
 * Base for analytics events: each subclass builds a ParametersBuilder in toParams, passing its
 * fields through addParams, which keeps only String, Long, Double and Int values.
 */
package com.alvanex.monitor.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder

abstract class FirebaseEvent {
    /**
     * Null values and other types, such as Boolean, add nothing; an Int is widened to Long.
     */
    open fun addParams(builder: ParametersBuilder, key: String, value: Any?): ParametersBuilder {
        value?.apply {
            when (value) {
                is String -> {
                    builder.param(key, value)
                }
                is Long -> {
                    builder.param(key, value)
                }
                is Double -> {
                    builder.param(key, value)
                }
                is Int ->{
                    builder.param(key, value.toLong())
                }
            }
        }
        return builder
    }

    /**
     * JvmName keeps this extension's JVM signature apart from the member addParams.
     */
    @JvmName("addParamsTo")
    fun ParametersBuilder.addParams(key: String, value: Any?) = addParams(this, key, value)

    abstract var rScrollDepth: Double?

    abstract fun toParams(): ParametersBuilder
}
