/*
 * Copies a data-class instance by calling its primary constructor with each matching property's
 * current value. It recurses into parameters whose declared type is itself a data class, so nested
 * data objects are copied too. Any other receiver is returned unchanged. The receiver is also
 * returned unchanged whenever reflection throws.
 */
package com.alvanex.base.extension

import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

fun <T : Any> T.deepCopy(): T = try {
    if (this::class.isData) {
        val primaryConstructor = this::class.primaryConstructor!!
        primaryConstructor.callBy(primaryConstructor.parameters.map { constructorParameter ->
            val memberProperty = this::class.memberProperties.first {
                it.name == constructorParameter.name
            }
            val value =  memberProperty.getter.call(this)
            when {
                (constructorParameter.type.classifier as? KClass<*>)?.isData == true -> {
                    constructorParameter to value?.deepCopy()
                }
                else -> constructorParameter to value
            }
        }.toMap()) as T
    } else {
        this
    }
} catch (e: Exception) {
    e.printStackTrace()
    this
}
